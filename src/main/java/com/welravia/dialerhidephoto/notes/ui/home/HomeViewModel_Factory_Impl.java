/*
 * Adapts HomeViewModel_Factory to the HomeViewModel.Factory interface and offers it as a provider
 * for injection.
 */
package com.welravia.dialerhidephoto.notes.ui.home;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Forwards HomeViewModel.Factory.create(handle) to the delegate factory's get.
 */
@DaggerGenerated
public final class HomeViewModel_Factory_Impl implements HomeViewModel.Factory {
  private final HomeViewModel_Factory delegateFactory;

  HomeViewModel_Factory_Impl(HomeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HomeViewModel create(SavedStateHandle handle) {
    // The handle passes straight through. The delegate supplies everything else HomeViewModel
    // needs.
    return delegateFactory.get(handle);
  }

  /**
   * InstanceFactory always returns the single adapter built here. The two static methods differ
   * only in the Provider type they return.
   */
  public static javax.inject.Provider<HomeViewModel.Factory> create(
      HomeViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new HomeViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create, but it returns Dagger's own Provider type.
   */
  public static Provider<HomeViewModel.Factory> createFactoryProvider(
      HomeViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new HomeViewModel_Factory_Impl(delegateFactory));
  }
}
