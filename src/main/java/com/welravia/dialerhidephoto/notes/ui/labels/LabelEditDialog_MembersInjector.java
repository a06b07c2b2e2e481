/*
 * Sets LabelEditDialog's two injected fields. injectMembers stores the shared view model Provider
 * unresolved, so the dialog obtains the instance when it chooses. It resolves the
 * LabelEditViewModel factory once, with get() at injection time. The static setters write the
 * fields directly, so both fields must remain accessible from this package.
 */
package com.welravia.dialerhidephoto.notes.ui.labels;

import com.welravia.dialerhidephoto.notes.ui.SharedViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LabelEditDialog_MembersInjector implements MembersInjector<LabelEditDialog> {
  private final Provider<SharedViewModel> sharedViewModelProvider;

  private final Provider<LabelEditViewModel.Factory> viewModelFactoryProvider;

  public LabelEditDialog_MembersInjector(
      Provider<SharedViewModel> sharedViewModelProvider,
      Provider<LabelEditViewModel.Factory> viewModelFactoryProvider) {
    this.sharedViewModelProvider = sharedViewModelProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LabelEditDialog> create(
      Provider<SharedViewModel> sharedViewModelProvider,
      Provider<LabelEditViewModel.Factory> viewModelFactoryProvider) {
    return new LabelEditDialog_MembersInjector(sharedViewModelProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LabelEditDialog instance) {
    // The order carries no dependency: each setter writes a separate field and neither reads the
    // other.
    injectSharedViewModelProvider(instance, sharedViewModelProvider);
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welravia.dialerhidephoto.notes.ui.labels.LabelEditDialog.sharedViewModelProvider")
  public static void injectSharedViewModelProvider(LabelEditDialog instance,
      Provider<SharedViewModel> sharedViewModelProvider) {
    instance.sharedViewModelProvider = sharedViewModelProvider;
  }

  @InjectedFieldSignature("com.welravia.dialerhidephoto.notes.ui.labels.LabelEditDialog.viewModelFactory")
  public static void injectViewModelFactory(LabelEditDialog instance,
      LabelEditViewModel.Factory viewModelFactory) {
    // The factory is stored as resolved at this call. A later injection of another dialog calls
    // get() again and may receive a different factory object, depending on the binding.
    instance.viewModelFactory = viewModelFactory;
  }
}
