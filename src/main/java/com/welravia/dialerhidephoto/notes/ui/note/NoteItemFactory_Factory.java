/*
 * Supplies NoteItemFactory objects built around a PrefsManager. get asks the provider for a
 * PrefsManager on each call and hands it to newInstance, which calls the constructor directly.
 * create only wraps the provider.
 */
package com.welravia.dialerhidephoto.notes.ui.note;

import com.welravia.dialerhidephoto.notes.model.PrefsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NoteItemFactory_Factory implements Factory<NoteItemFactory> {
  private final Provider<PrefsManager> prefsProvider;

  public NoteItemFactory_Factory(Provider<PrefsManager> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public NoteItemFactory get() {
    return newInstance(prefsProvider.get());
  }

  public static NoteItemFactory_Factory create(Provider<PrefsManager> prefsProvider) {
    return new NoteItemFactory_Factory(prefsProvider);
  }

  public static NoteItemFactory newInstance(PrefsManager prefs) {
    return new NoteItemFactory(prefs);
  }
}
