/*
 * Hands a MainNotesActivity the two providers it needs by writing them straight into its fields.
 * The constructor or create captures both providers once, and injectMembers then assigns each one
 * to the matching activity field through the static helpers, which can also be called on their
 * own. The providers themselves are stored, not values taken from them, so the activity obtains
 * each view model only when it calls get. Injection has to run before the activity reads either
 * field, because until then both fields are still null.
 */
package com.welravia.dialerhidephoto.notes.ui.main;

import com.welravia.dialerhidephoto.notes.ui.SharedViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MainNotesActivity_MembersInjector implements MembersInjector<MainNotesActivity> {
  private final Provider<SharedViewModel> sharedViewModelProvider;

  private final Provider<MainNotesViewModel> viewModelProvider;

  public MainNotesActivity_MembersInjector(Provider<SharedViewModel> sharedViewModelProvider,
      Provider<MainNotesViewModel> viewModelProvider) {
    this.sharedViewModelProvider = sharedViewModelProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<MainNotesActivity> create(
      Provider<SharedViewModel> sharedViewModelProvider,
      Provider<MainNotesViewModel> viewModelProvider) {
    return new MainNotesActivity_MembersInjector(sharedViewModelProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(MainNotesActivity instance) {
    // The two assignments are independent of each other, so swapping their order changes nothing.
    injectSharedViewModelProvider(instance, sharedViewModelProvider);
    injectViewModelProvider(instance, viewModelProvider);
  }

  @InjectedFieldSignature("com.welravia.dialerhidephoto.notes.ui.main.MainNotesActivity.sharedViewModelProvider")
  public static void injectSharedViewModelProvider(MainNotesActivity instance,
      Provider<SharedViewModel> sharedViewModelProvider) {
    instance.sharedViewModelProvider = sharedViewModelProvider;
  }

  @InjectedFieldSignature("com.welravia.dialerhidephoto.notes.ui.main.MainNotesActivity.viewModelProvider")
  public static void injectViewModelProvider(MainNotesActivity instance,
      Provider<MainNotesViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
