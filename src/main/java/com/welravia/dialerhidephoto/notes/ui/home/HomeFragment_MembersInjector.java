/*
 * Sets HomeFragment's three injected fields from providers held since construction. injectMembers
 * passes the shared view model's Provider itself, unresolved. The prefs manager and the view model
 * factory are obtained with get() at injection time. The first two fields are written through
 * NoteFragment_MembersInjector's static setters, and only the factory field is written by this
 * class.
 */
package com.welravia.dialerhidephoto.notes.ui.home;

import com.welravia.dialerhidephoto.notes.model.PrefsManager;
import com.welravia.dialerhidephoto.notes.ui.SharedViewModel;
import com.welravia.dialerhidephoto.notes.ui.note.NoteFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<SharedViewModel> sharedViewModelProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<HomeViewModel.Factory> viewModelFactoryProvider;

  public HomeFragment_MembersInjector(Provider<SharedViewModel> sharedViewModelProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<HomeViewModel.Factory> viewModelFactoryProvider) {
    this.sharedViewModelProvider = sharedViewModelProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<SharedViewModel> sharedViewModelProvider, Provider<PrefsManager> prefsManagerProvider,
      Provider<HomeViewModel.Factory> viewModelFactoryProvider) {
    return new HomeFragment_MembersInjector(sharedViewModelProvider, prefsManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Handing over the provider rather than an instance lets the fragment obtain the shared view
    // model later, when it needs it.
    NoteFragment_MembersInjector.injectSharedViewModelProvider(instance, sharedViewModelProvider);
    NoteFragment_MembersInjector.injectPrefsManager(instance, prefsManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welravia.dialerhidephoto.notes.ui.home.HomeFragment.viewModelFactory")
  public static void injectViewModelFactory(HomeFragment instance,
      HomeViewModel.Factory viewModelFactory) {
    // Because this is a direct write, HomeFragment.viewModelFactory must stay visible to this
    // package; making it private breaks this line.
    instance.viewModelFactory = viewModelFactory;
  }
}
