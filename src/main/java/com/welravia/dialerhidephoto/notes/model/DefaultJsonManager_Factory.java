/*
 * Dagger factory for DefaultJsonManager. It holds providers for the two DAOs and the Json
 * instance, and get() pulls one value from each and hands them to newInstance. create only wraps
 * the three providers in a new factory. newInstance is the plain constructor call, usable by code
 * that already holds the dependencies.
 */
package com.welravia.dialerhidephoto.notes.model;

import kotlinx.serialization.json.Json;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a new DefaultJsonManager from both DAOs and the Json instance on each get().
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
public final class DefaultJsonManager_Factory implements Factory<DefaultJsonManager> {
  private final Provider<NotesDao> notesDaoProvider;

  private final Provider<LabelsDao> labelsDaoProvider;

  private final Provider<Json> jsonProvider;

  public DefaultJsonManager_Factory(Provider<NotesDao> notesDaoProvider,
      Provider<LabelsDao> labelsDaoProvider, Provider<Json> jsonProvider) {
    this.notesDaoProvider = notesDaoProvider;
    this.labelsDaoProvider = labelsDaoProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public DefaultJsonManager get() {
    // Providers are read at each call rather than in the constructor, so each manager gets
    // whatever the providers yield at that moment, possibly new DAO instances.
    return newInstance(notesDaoProvider.get(), labelsDaoProvider.get(), jsonProvider.get());
  }

  public static DefaultJsonManager_Factory create(Provider<NotesDao> notesDaoProvider,
      Provider<LabelsDao> labelsDaoProvider, Provider<Json> jsonProvider) {
    return new DefaultJsonManager_Factory(notesDaoProvider, labelsDaoProvider, jsonProvider);
  }

  public static DefaultJsonManager newInstance(NotesDao notesDao, LabelsDao labelsDao, Json json) {
    return new DefaultJsonManager(notesDao, labelsDao, json);
  }
}
