/*
 * Dagger sets the two injected fields of MyApplication. create wraps two providers in an injector,
 * and injectMembers asks each provider for a value each time it runs. Each value goes to a static
 * setter that writes the field directly, with prefs set before database.
 */
package com.welravia.dialerhidephoto;

import com.welravia.dialerhidephoto.notes.model.NotesDatabase;
import com.welravia.dialerhidephoto.notes.model.PrefsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Sets the PrefsManager and the NotesDatabase of MyApplication, both resolved at injection time.
 */
@QualifierMetadata
@DaggerGenerated
public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  /**
   * Supplies the PrefsManager that injectPrefs writes; get is called once for each injectMembers
   * call.
   */
  private final Provider<PrefsManager> prefsProvider;

  private final Provider<NotesDatabase> databaseProvider;

  public MyApplication_MembersInjector(Provider<PrefsManager> prefsProvider,
      Provider<NotesDatabase> databaseProvider) {
    this.prefsProvider = prefsProvider;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<MyApplication> create(Provider<PrefsManager> prefsProvider,
      Provider<NotesDatabase> databaseProvider) {
    return new MyApplication_MembersInjector(prefsProvider, databaseProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    injectPrefs(instance, prefsProvider.get());
    injectDatabase(instance, databaseProvider.get());
  }

  /**
   * Static, so a generated component can set the field without building an injector. The
   * annotation names the field this method writes.
   */
  @InjectedFieldSignature("com.welravia.dialerhidephoto.MyApplication.prefs")
  public static void injectPrefs(MyApplication instance, PrefsManager prefs) {
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.welravia.dialerhidephoto.MyApplication.database")
  public static void injectDatabase(MyApplication instance, NotesDatabase database) {
    instance.database = database;
  }
}
