/*
 * Builds LabelEditViewModel instances from a caller-supplied SavedStateHandle and a labels
 * repository taken from its provider on each get call. create wraps a provider into a factory, and
 * newInstance calls the constructor.
 */
package com.welravia.dialerhidephoto.notes.ui.labels;

import androidx.lifecycle.SavedStateHandle;

import com.welravia.dialerhidephoto.notes.model.LabelsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LabelEditViewModel_Factory {
  private final Provider<LabelsRepository> labelsRepositoryProvider;

  public LabelEditViewModel_Factory(Provider<LabelsRepository> labelsRepositoryProvider) {
    this.labelsRepositoryProvider = labelsRepositoryProvider;
  }

  public LabelEditViewModel get(SavedStateHandle savedStateHandle) {
    // newInstance expects the repository before the handle, so the arguments are reordered here
    // relative to get's parameter.
    return newInstance(labelsRepositoryProvider.get(), savedStateHandle);
  }

  public static LabelEditViewModel_Factory create(
      Provider<LabelsRepository> labelsRepositoryProvider) {
    return new LabelEditViewModel_Factory(labelsRepositoryProvider);
  }

  public static LabelEditViewModel newInstance(LabelsRepository labelsRepository,
      SavedStateHandle savedStateHandle) {
    return new LabelEditViewModel(labelsRepository, savedStateHandle);
  }
}
