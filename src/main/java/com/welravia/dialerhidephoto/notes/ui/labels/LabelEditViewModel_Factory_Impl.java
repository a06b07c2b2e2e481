/*
 * Adapts LabelEditViewModel_Factory to the LabelEditViewModel.Factory interface by forwarding
 * create(handle) to the delegate's get. The two static methods wrap a new adapter in an
 * InstanceFactory, which returns that same adapter on every get. They differ only in whether the
 * result is typed as javax.inject.Provider or dagger.internal.Provider.
 */
package com.welravia.dialerhidephoto.notes.ui.labels;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class LabelEditViewModel_Factory_Impl implements LabelEditViewModel.Factory {
  private final LabelEditViewModel_Factory delegateFactory;

  LabelEditViewModel_Factory_Impl(LabelEditViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LabelEditViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static javax.inject.Provider<LabelEditViewModel.Factory> create(
      LabelEditViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LabelEditViewModel_Factory_Impl(delegateFactory));
  }

  public static Provider<LabelEditViewModel.Factory> createFactoryProvider(
      LabelEditViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LabelEditViewModel_Factory_Impl(delegateFactory));
  }
}
