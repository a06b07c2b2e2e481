/*
 * Sets SearchFragment's injected fields from three stored providers. Nothing is resolved when the
 * constructor or create runs; values are taken only in injectMembers. The shared view model
 * provider is passed through as it is, while the other two providers are asked for their values.
 */
package com.welravia.dialerhidephoto.notes.ui.search;

import com.welravia.dialerhidephoto.notes.model.PrefsManager;
import com.welravia.dialerhidephoto.notes.ui.SharedViewModel;
import com.welravia.dialerhidephoto.notes.ui.note.NoteFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills the fields SearchFragment shares with NoteFragment through NoteFragment_MembersInjector,
 * then sets its own view-model factory.
 */
@QualifierMetadata
@DaggerGenerated
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  /**
   * Passed on unresolved, because NoteFragment's field is itself a Provider.
   */
  private final Provider<SharedViewModel> sharedViewModelProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<SearchViewModel.Factory> viewModelFactoryProvider;

  public SearchFragment_MembersInjector(Provider<SharedViewModel> sharedViewModelProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<SearchViewModel.Factory> viewModelFactoryProvider) {
    this.sharedViewModelProvider = sharedViewModelProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Same as the constructor; stores the three providers.
   */
  public static MembersInjector<SearchFragment> create(
      Provider<SharedViewModel> sharedViewModelProvider, Provider<PrefsManager> prefsManagerProvider,
      Provider<SearchViewModel.Factory> viewModelFactoryProvider) {
    return new SearchFragment_MembersInjector(sharedViewModelProvider, prefsManagerProvider, viewModelFactoryProvider);
  }

  /**
   * Inherited fields are set first, then SearchFragment's own. PrefsManager and the factory are
   * resolved once, at injection time.
   */
  @Override
  public void injectMembers(SearchFragment instance) {
    NoteFragment_MembersInjector.injectSharedViewModelProvider(instance, sharedViewModelProvider);
    NoteFragment_MembersInjector.injectPrefsManager(instance, prefsManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so SearchFragment.viewModelFactory must stay a non-private lateinit
   * var. The annotation records that field's full name.
   */
  @InjectedFieldSignature("com.welravia.dialerhidephoto.notes.ui.search.SearchFragment.viewModelFactory")
  public static void injectViewModelFactory(SearchFragment instance,
      SearchViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
