/*
 * Adapts the PrefsManager constructor to Dagger's Factory interface so the component can obtain
 * settings readers on demand. create only stores the provider, and no preferences are fetched
 * until get. get then builds through newInstance, the same static path a caller can use directly
 * when it already holds a SharedPreferences.
 */
package com.welravia.dialerhidephoto.notes.model;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a new PrefsManager on each get(), over whatever SharedPreferences the provider returns.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PrefsManager_Factory implements Factory<PrefsManager> {
  private final Provider<SharedPreferences> prefsProvider;

  public PrefsManager_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PrefsManager get() {
    return newInstance(prefsProvider.get());
  }

  public static PrefsManager_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new PrefsManager_Factory(prefsProvider);
  }

  public static PrefsManager newInstance(SharedPreferences prefs) {
    return new PrefsManager(prefs);
  }
}
