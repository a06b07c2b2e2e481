/*
 * Produces SettingsViewModel objects from a NotesRepository, a LabelsRepository and a JsonManager,
 * each taken from its own provider. create and the constructor only keep the three providers. get
 * asks all three providers for a value on every call and forwards the values to newInstance, which
 * invokes the constructor. A caller that already holds the three objects can call newInstance
 * directly and skip the providers.
 */
package com.welravia.dialerhidephoto.notes.ui.settings;

import com.welravia.dialerhidephoto.notes.model.JsonManager;
import com.welravia.dialerhidephoto.notes.model.LabelsRepository;
import com.welravia.dialerhidephoto.notes.model.NotesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<NotesRepository> notesRepositoryProvider;

  private final Provider<LabelsRepository> labelsRepositoryProvider;

  private final Provider<JsonManager> jsonManagerProvider;

  public SettingsViewModel_Factory(Provider<NotesRepository> notesRepositoryProvider,
      Provider<LabelsRepository> labelsRepositoryProvider,
      Provider<JsonManager> jsonManagerProvider) {
    this.notesRepositoryProvider = notesRepositoryProvider;
    this.labelsRepositoryProvider = labelsRepositoryProvider;
    this.jsonManagerProvider = jsonManagerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The providers are queried in the same order as the constructor parameters. This factory
    // caches nothing, so every call to get builds a new SettingsViewModel.
    return newInstance(notesRepositoryProvider.get(), labelsRepositoryProvider.get(), jsonManagerProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<NotesRepository> notesRepositoryProvider,
      Provider<LabelsRepository> labelsRepositoryProvider,
      Provider<JsonManager> jsonManagerProvider) {
    return new SettingsViewModel_Factory(notesRepositoryProvider, labelsRepositoryProvider, jsonManagerProvider);
  }

  /**
   * The labelsRepository parameter has the LabelsRepository type. The three values are passed through
   * unchanged to the SettingsViewModel constructor.
   */
  public static SettingsViewModel newInstance(NotesRepository notesRepository,
      LabelsRepository labelsRepository, JsonManager jsonManager) {
    return new SettingsViewModel(notesRepository, labelsRepository, jsonManager);
  }
}
