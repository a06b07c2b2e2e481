/*
 * Creates SearchViewModel objects that need one runtime value, a SavedStateHandle, plus four
 * dependencies taken from providers. The class does not implement the single-method Factory
 * interface. Instead, get accepts the handle from its caller, asks each provider for a value on
 * every call, and passes everything to newInstance. create and the constructor only store the four
 * providers.
 */
package com.welravia.dialerhidephoto.notes.ui.search;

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
public final class SearchViewModel_Factory {
  private final Provider<NotesRepository> notesRepositoryProvider;

  private final Provider<LabelsRepository> labelsRepositoryProvider;

  private final Provider<PrefsManager> prefsProvider;

  private final Provider<NoteItemFactory> noteItemFactoryProvider;

  public SearchViewModel_Factory(Provider<NotesRepository> notesRepositoryProvider,
      Provider<LabelsRepository> labelsRepositoryProvider, Provider<PrefsManager> prefsProvider,
      Provider<NoteItemFactory> noteItemFactoryProvider) {
    this.notesRepositoryProvider = notesRepositoryProvider;
    this.labelsRepositoryProvider = labelsRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.noteItemFactoryProvider = noteItemFactoryProvider;
  }

  /**
   * The handle goes through untouched as the first constructor argument. Every call queries all
   * four providers again, so two calls with the same handle build two separate view models.
   */
  public SearchViewModel get(SavedStateHandle handle) {
    return newInstance(handle, notesRepositoryProvider.get(), labelsRepositoryProvider.get(), prefsProvider.get(), noteItemFactoryProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<NotesRepository> notesRepositoryProvider,
      Provider<LabelsRepository> labelsRepositoryProvider, Provider<PrefsManager> prefsProvider,
      Provider<NoteItemFactory> noteItemFactoryProvider) {
    return new SearchViewModel_Factory(notesRepositoryProvider, labelsRepositoryProvider, prefsProvider, noteItemFactoryProvider);
  }

  /**
   * The labelsRepository parameter has the LabelsRepository type. The five arguments are passed to
   * SearchViewModel in exactly this order.
   */
  public static SearchViewModel newInstance(SavedStateHandle handle,
      NotesRepository notesRepository, LabelsRepository labelsRepository, PrefsManager prefsManager,
      NoteItemFactory noteItemFactory) {
    return new SearchViewModel(handle, notesRepository, labelsRepository, prefsManager, noteItemFactory);
  }
}
