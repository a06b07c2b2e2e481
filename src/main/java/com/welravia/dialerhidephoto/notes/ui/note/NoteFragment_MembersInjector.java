/*
 * Fills the two injected fields of a NoteFragment. The constructor or create keeps a
 * SharedViewModel provider and a PrefsManager provider. injectMembers hands the first one over as
 * a provider, but calls get on the second straight away. The fragment therefore receives a view
 * model source it resolves later, plus a PrefsManager object that already exists.
 */
package com.welravia.dialerhidephoto.notes.ui.note;

import com.welravia.dialerhidephoto.notes.model.PrefsManager;
import com.welravia.dialerhidephoto.notes.ui.SharedViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NoteFragment_MembersInjector implements MembersInjector<NoteFragment> {
  private final Provider<SharedViewModel> sharedViewModelProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  public NoteFragment_MembersInjector(Provider<SharedViewModel> sharedViewModelProvider,
      Provider<PrefsManager> prefsManagerProvider) {
    this.sharedViewModelProvider = sharedViewModelProvider;
    this.prefsManagerProvider = prefsManagerProvider;
  }

  public static MembersInjector<NoteFragment> create(
      Provider<SharedViewModel> sharedViewModelProvider,
      Provider<PrefsManager> prefsManagerProvider) {
    return new NoteFragment_MembersInjector(sharedViewModelProvider, prefsManagerProvider);
  }

  @Override
  public void injectMembers(NoteFragment instance) {
    injectSharedViewModelProvider(instance, sharedViewModelProvider);
    // Unlike the line above, this resolves the PrefsManager during injection, so any failure while
    // building it surfaces here rather than later inside the fragment.
    injectPrefsManager(instance, prefsManagerProvider.get());
  }

  @InjectedFieldSignature("com.welravia.dialerhidephoto.notes.ui.note.NoteFragment.sharedViewModelProvider")
  public static void injectSharedViewModelProvider(NoteFragment instance,
      Provider<SharedViewModel> sharedViewModelProvider) {
    instance.sharedViewModelProvider = sharedViewModelProvider;
  }

  @InjectedFieldSignature("com.welravia.dialerhidephoto.notes.ui.note.NoteFragment.prefsManager")
  public static void injectPrefsManager(NoteFragment instance, PrefsManager prefsManager) {
    instance.prefsManager = prefsManager;
  }
}
