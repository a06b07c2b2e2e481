/*
 * Exposes the SharedViewModel constructor to Dagger: create keeps a provider of the repository,
 * and each get asks it for one and builds a view model through newInstance. Because it caches
 * nothing, it makes a new view model on every get, and keeping one per activity is left to the
 * ViewModelStore that asks for it.
 */
package com.welravia.dialerhidephoto.notes.ui;

import com.welravia.dialerhidephoto.notes.model.DefaultNotesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a SharedViewModel from the concrete DefaultNotesRepository, which the component hands
 * over without a cast.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedViewModel_Factory implements Factory<SharedViewModel> {
  private final Provider<DefaultNotesRepository> notesRepositoryProvider;

  public SharedViewModel_Factory(Provider<DefaultNotesRepository> notesRepositoryProvider) {
    this.notesRepositoryProvider = notesRepositoryProvider;
  }

  @Override
  public SharedViewModel get() {
    return newInstance(notesRepositoryProvider.get());
  }

  public static SharedViewModel_Factory create(
      Provider<DefaultNotesRepository> notesRepositoryProvider) {
    return new SharedViewModel_Factory(notesRepositoryProvider);
  }

  public static SharedViewModel newInstance(DefaultNotesRepository notesRepository) {
    return new SharedViewModel(notesRepository);
  }
}
