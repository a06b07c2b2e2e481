/*
 * Supplies SharedPreferences by passing the Context from the held provider to
 * AppModule.Companion.providesSharedPreferences. Nothing is cached here: each get() asks the
 * context provider again and calls the module method anew.
 */
package com.welravia.dialerhidephoto.notes.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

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
public final class AppModule_Companion_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  // Read on every get(), not at construction, so the provider may be passed in before it can yield
  // a context.
  private final Provider<Context> contextProvider;

  public AppModule_Companion_ProvidesSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesSharedPreferences(contextProvider.get());
  }

  public static AppModule_Companion_ProvidesSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_Companion_ProvidesSharedPreferencesFactory(contextProvider);
  }

  // The component's sharedPreferences() also calls this directly, without a factory. A null from
  // the module raises NullPointerException instead of being injected.
  public static SharedPreferences providesSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(
        AppModule.Companion.providesSharedPreferences(context));
  }
}
