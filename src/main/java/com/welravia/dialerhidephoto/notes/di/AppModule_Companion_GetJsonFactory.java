/*
 * Supplies the kotlinx Json instance from AppModule.Companion.getJson() to the dependency graph.
 * create() returns one shared factory object, and both get() and the static getJson() return the
 * module's value after a null check.
 */
package com.welravia.dialerhidephoto.notes.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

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
public final class AppModule_Companion_GetJsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return getJson();
  }

  public static AppModule_Companion_GetJsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Json getJson() {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.getJson());
  }

  // The single factory instance is built only when create() first touches this holder class.
  private static final class InstanceHolder {
    private static final AppModule_Companion_GetJsonFactory INSTANCE = new AppModule_Companion_GetJsonFactory();
  }
}
