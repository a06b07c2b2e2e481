/*
 * Builds LabelViewModel instances from a caller-supplied SavedStateHandle plus the labels
 * repository. get resolves the repository from its provider on every call before passing both to
 * newInstance, and create only builds the factory from that provider.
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
public final class LabelViewModel_Factory {
  private final Provider<LabelsRepository> labelsRepositoryProvider;

  public LabelViewModel_Factory(Provider<LabelsRepository> labelsRepositoryProvider) {
    this.labelsRepositoryProvider = labelsRepositoryProvider;
  }

  public LabelViewModel get(SavedStateHandle savedStateHandle) {
    // newInstance takes the repository before the handle, so the order here is reversed from get's
    // own parameter.
    return newInstance(labelsRepositoryProvider.get(), savedStateHandle);
  }

  public static LabelViewModel_Factory create(
      Provider<LabelsRepository> labelsRepositoryProvider) {
    return new LabelViewModel_Factory(labelsRepositoryProvider);
  }

  public static LabelViewModel newInstance(LabelsRepository labelsRepository,
      SavedStateHandle savedStateHandle) {
    return new LabelViewModel(labelsRepository, savedStateHandle);
  }
}
