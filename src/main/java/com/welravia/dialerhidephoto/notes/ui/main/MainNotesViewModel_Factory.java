/*
 * Builds MainNotesViewModel instances from a NotesRepository supplied by a provider. get asks the
 * provider for a repository on every call and passes it to newInstance, so each call constructs a
 * new view model. newInstance lets a caller that already holds a repository skip the provider
 * entirely.
 */
package com.welravia.dialerhidephoto.notes.ui.main;

import com.welravia.dialerhidephoto.notes.model.NotesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainNotesViewModel_Factory implements Factory<MainNotesViewModel> {
  private final Provider<NotesRepository> notesRepositoryProvider;

  public MainNotesViewModel_Factory(Provider<NotesRepository> notesRepositoryProvider) {
    this.notesRepositoryProvider = notesRepositoryProvider;
  }

  @Override
  public MainNotesViewModel get() {
    return newInstance(notesRepositoryProvider.get());
  }

  public static MainNotesViewModel_Factory create(
      Provider<NotesRepository> notesRepositoryProvider) {
    return new MainNotesViewModel_Factory(notesRepositoryProvider);
  }

  public static MainNotesViewModel newInstance(NotesRepository notesRepository) {
    return new MainNotesViewModel(notesRepository);
  }
}
