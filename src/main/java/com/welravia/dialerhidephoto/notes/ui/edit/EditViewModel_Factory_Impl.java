/*
 * Adapts EditViewModel_Factory to the EditViewModel.Factory interface and offers it as a provider
 * for injection.
 */
package com.welravia.dialerhidephoto.notes.ui.edit;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Forwards EditViewModel.Factory.create(handle) to the delegate factory's get.
 */
@DaggerGenerated
public final class EditViewModel_Factory_Impl implements EditViewModel.Factory {
  private final EditViewModel_Factory delegateFactory;

  EditViewModel_Factory_Impl(EditViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EditViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * InstanceFactory always returns the single adapter built here. The two static methods differ
   * only in the Provider type they return.
   */
  public static javax.inject.Provider<EditViewModel.Factory> create(
      EditViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new EditViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create, but it returns Dagger's own Provider type.
   */
  public static Provider<EditViewModel.Factory> createFactoryProvider(
      EditViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new EditViewModel_Factory_Impl(delegateFactory));
  }
}
