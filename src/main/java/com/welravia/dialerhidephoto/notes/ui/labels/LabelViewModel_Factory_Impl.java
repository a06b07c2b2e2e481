/*
 * Exposes LabelViewModel_Factory through the LabelViewModel.Factory interface: create(handle)
 * forwards to the delegate's get, producing a new LabelViewModel per call. Both static methods
 * wrap a fresh adapter in an InstanceFactory that hands back that single adapter on each get. One
 * types the result as javax.inject.Provider and the other as dagger.internal.Provider.
 */
package com.welravia.dialerhidephoto.notes.ui.labels;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class LabelViewModel_Factory_Impl implements LabelViewModel.Factory {
  private final LabelViewModel_Factory delegateFactory;

  LabelViewModel_Factory_Impl(LabelViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LabelViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static javax.inject.Provider<LabelViewModel.Factory> create(
      LabelViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LabelViewModel_Factory_Impl(delegateFactory));
  }

  public static Provider<LabelViewModel.Factory> createFactoryProvider(
      LabelViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LabelViewModel_Factory_Impl(delegateFactory));
  }
}
