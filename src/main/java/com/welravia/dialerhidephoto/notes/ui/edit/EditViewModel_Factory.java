/*
 * Combines a SavedStateHandle passed per call with dependencies held as providers, and hands both
 * to the EditViewModel constructor. EditViewModel_Factory_Impl calls get to serve
 * EditViewModel.Factory.create.
 */
package com.welravia.dialerhidephoto.notes.ui.edit;

import androidx.lifecycle.SavedStateHandle;

import com.welravia.dialerhidephoto.notes.model.LabelsRepository;
import com.welravia.dialerhidephoto.notes.model.NotesRepository;
import com.welravia.dialerhidephoto.notes.model.PrefsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds an EditViewModel from a SavedStateHandle given at call time plus three dependencies taken
 * from providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditViewModel_Factory {
  /**
   * Each get asks all three providers again. Whether a view model receives a shared or a fresh
   * instance depends on how each provider is bound.
   */
  private final Provider<NotesRepository> notesRepositoryProvider;

  private final Provider<LabelsRepository> labelsRepositoryProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  public EditViewModel_Factory(Provider<NotesRepository> notesRepositoryProvider,
      Provider<LabelsRepository> labelsRepositoryProvider,
      Provider<PrefsManager> prefsManagerProvider) {
    this.notesRepositoryProvider = notesRepositoryProvider;
    this.labelsRepositoryProvider = labelsRepositoryProvider;
    this.prefsManagerProvider = prefsManagerProvider;
  }

  public EditViewModel get(SavedStateHandle savedStateHandle) {
    // All construction goes through newInstance, so the constructor is called in one place.
    return newInstance(savedStateHandle, notesRepositoryProvider.get(), labelsRepositoryProvider.get(), prefsManagerProvider.get());
  }

  public static EditViewModel_Factory create(Provider<NotesRepository> notesRepositoryProvider,
      Provider<LabelsRepository> labelsRepositoryProvider,
      Provider<PrefsManager> prefsManagerProvider) {
    // No provider is queried here; that happens only when get is called.
    return new EditViewModel_Factory(notesRepositoryProvider, labelsRepositoryProvider, prefsManagerProvider);
  }

  public static EditViewModel newInstance(SavedStateHandle savedStateHandle,
      NotesRepository notesRepository, LabelsRepository labelsRepository,
      PrefsManager prefsManager) {
    // Calls the constructor directly with ready instances, so it can be used without providers.
    return new EditViewModel(savedStateHandle, notesRepository, labelsRepository, prefsManager);
  }
}
