/*
 * Sets LabelFragment's two injected fields. The LabelViewModel factory is resolved with get()
 * during injectMembers, while the shared view model Provider is stored unresolved so the fragment
 * obtains the instance later. Both static setters assign the fields directly, so those fields must
 * stay accessible from this package.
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
public final class LabelFragment_MembersInjector implements MembersInjector<LabelFragment> {
  private final Provider<LabelViewModel.Factory> viewModelFactoryProvider;

  private final Provider<SharedViewModel> sharedViewModelProvider;

  public LabelFragment_MembersInjector(Provider<LabelViewModel.Factory> viewModelFactoryProvider,
      Provider<SharedViewModel> sharedViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sharedViewModelProvider = sharedViewModelProvider;
  }

  public static MembersInjector<LabelFragment> create(
      Provider<LabelViewModel.Factory> viewModelFactoryProvider,
      Provider<SharedViewModel> sharedViewModelProvider) {
    return new LabelFragment_MembersInjector(viewModelFactoryProvider, sharedViewModelProvider);
  }

  @Override
  public void injectMembers(LabelFragment instance) {
    // The factory is resolved first and the shared provider stored second; the order is free
    // because the two writes touch separate fields.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSharedViewModelProvider(instance, sharedViewModelProvider);
  }

  @InjectedFieldSignature("com.welravia.dialerhidephoto.notes.ui.labels.LabelFragment.viewModelFactory")
  public static void injectViewModelFactory(LabelFragment instance,
      LabelViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welravia.dialerhidephoto.notes.ui.labels.LabelFragment.sharedViewModelProvider")
  public static void injectSharedViewModelProvider(LabelFragment instance,
      Provider<SharedViewModel> sharedViewModelProvider) {
    // Only the provider is stored here; no SharedViewModel is obtained until the fragment calls
    // get() on it.
    instance.sharedViewModelProvider = sharedViewModelProvider;
  }
}
