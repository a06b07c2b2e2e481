/*
 * Builds HomeViewModel instances that need a SavedStateHandle from the caller alongside four
 * dependencies taken from providers. get resolves every provider at call time and forwards the
 * results, with the handle, to newInstance, which calls the constructor. create is a static way to
 * build the factory from the same providers; it does not make a view model.
 */
package com.welravia.dialerhidephoto.notes.ui.home;

import androidx.lifecycle.SavedStateHandle;

import com.welravia.dialerhidephoto.notes.model.LabelsRepository;
import com.welravia.dialerhidephoto.notes.model.NotesRepository;
import com.welravia.dialerhidephoto.notes.model.PrefsManager;
import com.welravia.dialerhidephoto.notes.ui.note.NoteItemFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeViewModel_Factory {
  private final Provider<NotesRepository> notesRepositoryProvider;

  private final Provider<LabelsRepository> labelsRepositoryProvider;

  private final Provider<PrefsManager> prefsProvider;

  private final Provider<NoteItemFactory> noteItemFactoryProvider;

  public HomeViewModel_Factory(Provider<NotesRepository> notesRepositoryProvider,
      Provider<LabelsRepository> labelsRepositoryProvider, Provider<PrefsManager> prefsProvider,
      Provider<NoteItemFactory> noteItemFactoryProvider) {
    this.notesRepositoryProvider = notesRepositoryProvider;
    this.labelsRepositoryProvider = labelsRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.noteItemFactoryProvider = noteItemFactoryProvider;
  }

  /**
   * Each call constructs a new HomeViewModel. Whether the repositories, prefs and item factory are
   * shared between calls depends on how their providers are bound, not on this class.
   */
  public HomeViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, notesRepositoryProvider.get(), labelsRepositoryProvider.get(), prefsProvider.get(), noteItemFactoryProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<NotesRepository> notesRepositoryProvider,
      Provider<LabelsRepository> labelsRepositoryProvider, Provider<PrefsManager> prefsProvider,
      Provider<NoteItemFactory> noteItemFactoryProvider) {
    return new HomeViewModel_Factory(notesRepositoryProvider, labelsRepositoryProvider, prefsProvider, noteItemFactoryProvider);
  }

  public static HomeViewModel newInstance(SavedStateHandle savedStateHandle,
      NotesRepository notesRepository, LabelsRepository labelsRepository, PrefsManager prefs,
      NoteItemFactory noteItemFactory) {
    // Argument order must match HomeViewModel's constructor: handle first, then notes repository,
    // labels repository, prefs and item factory.
    return new HomeViewModel(savedStateHandle, notesRepository, labelsRepository, prefs, noteItemFactory);
  }
}
