/*
 * Supplies the NotesDatabase built by DatabaseModule.INSTANCE.providesDatabase from the provided
 * Context. The Singleton scope metadata marks it as one per component. This class keeps no
 * instance itself, so the component wraps it in DoubleCheck to get that single database.
 */
package com.welravia.dialerhidephoto.notes.di;

import android.content.Context;

import com.welravia.dialerhidephoto.notes.model.NotesDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DatabaseModule_ProvidesDatabaseFactory implements Factory<NotesDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvidesDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotesDatabase get() {
    return providesDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvidesDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvidesDatabaseFactory(contextProvider);
  }

  // A null result from the module throws NullPointerException here rather than reaching injected
  // code.
  public static NotesDatabase providesDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providesDatabase(context));
  }
}
