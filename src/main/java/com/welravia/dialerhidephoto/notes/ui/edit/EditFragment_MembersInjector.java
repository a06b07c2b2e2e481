/*
 * Performs the field injection of EditFragment. It is built with two providers, and injectMembers
 * writes the fragment's two @Inject fields through the static inject methods. Because the shared
 * provider is stored as is, no SharedViewModel exists until the fragment's delegate asks for one.
 * Since Java assigns the fields directly, they must stay visible outside the fragment.
 */
package com.welravia.dialerhidephoto.notes.ui.edit;

import com.welravia.dialerhidephoto.notes.ui.SharedViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Sets the view-model factory of an EditFragment, resolved at injection time, and the provider of
 * the shared view model, kept as a provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class EditFragment_MembersInjector implements MembersInjector<EditFragment> {
  private final Provider<EditViewModel.Factory> viewModelFactoryProvider;

  private final Provider<SharedViewModel> sharedViewModelProvider;

  public EditFragment_MembersInjector(Provider<EditViewModel.Factory> viewModelFactoryProvider,
      Provider<SharedViewModel> sharedViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sharedViewModelProvider = sharedViewModelProvider;
  }

  public static MembersInjector<EditFragment> create(
      Provider<EditViewModel.Factory> viewModelFactoryProvider,
      Provider<SharedViewModel> sharedViewModelProvider) {
    return new EditFragment_MembersInjector(viewModelFactoryProvider, sharedViewModelProvider);
  }

  @Override
  public void injectMembers(EditFragment instance) {
    // Runs during injection, so a factory that can't be built fails then rather than when the view
    // model is first needed.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSharedViewModelProvider(instance, sharedViewModelProvider);
  }

  @InjectedFieldSignature("com.welravia.dialerhidephoto.notes.ui.edit.EditFragment.viewModelFactory")
  public static void injectViewModelFactory(EditFragment instance,
      EditViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welravia.dialerhidephoto.notes.ui.edit.EditFragment.sharedViewModelProvider")
  public static void injectSharedViewModelProvider(EditFragment instance,
      Provider<SharedViewModel> sharedViewModelProvider) {
    instance.sharedViewModelProvider = sharedViewModelProvider;
  }
}
