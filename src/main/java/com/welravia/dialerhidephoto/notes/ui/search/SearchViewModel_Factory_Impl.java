/*
 * Lets callers pass only the SavedStateHandle, while the delegate factory supplies the injected
 * dependencies of SearchViewModel.
 */
package com.welravia.dialerhidephoto.notes.ui.search;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Forwards SearchViewModel.Factory.create(handle) to the delegate factory's get.
 */
@DaggerGenerated
public final class SearchViewModel_Factory_Impl implements SearchViewModel.Factory {
  private final SearchViewModel_Factory delegateFactory;

  SearchViewModel_Factory_Impl(SearchViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SearchViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Both static creators wrap one new instance in an InstanceFactory, so every get returns that
   * same Factory. They differ only in the Provider type they return.
   */
  public static javax.inject.Provider<SearchViewModel.Factory> create(
      SearchViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SearchViewModel_Factory_Impl(delegateFactory));
  }

  public static Provider<SearchViewModel.Factory> createFactoryProvider(
      SearchViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SearchViewModel_Factory_Impl(delegateFactory));
  }
}
