/*
 * Writes a SettingsViewModel provider into the viewModelProvider field of a SettingsFragment.
 * injectMembers delegates to the static injectViewModelProvider, which assigns the provider object
 * itself. The fragment therefore resolves its view model only when it calls get. Its code must not
 * read the field before injection runs, because until then the field is null.
 */
package com.welravia.dialerhidephoto.notes.ui.settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsViewModel> viewModelProvider;

  public SettingsFragment_MembersInjector(Provider<SettingsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsViewModel> viewModelProvider) {
    return new SettingsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectViewModelProvider(instance, viewModelProvider);
  }

  @InjectedFieldSignature("com.welravia.dialerhidephoto.notes.ui.settings.SettingsFragment.viewModelProvider")
  public static void injectViewModelProvider(SettingsFragment instance,
      Provider<SettingsViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
