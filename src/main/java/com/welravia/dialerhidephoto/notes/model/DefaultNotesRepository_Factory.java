/*
 * Adapts the DefaultNotesRepository constructor to Dagger's Factory interface. create only stores
 * the NotesDao provider, and no DAO is requested until get, which passes it to newInstance. The
 * factory caches nothing, so two get calls return two separate repositories.
 */
package com.welravia.dialerhidephoto.notes.model;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a new DefaultNotesRepository around the NotesDao its provider gives on each get().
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
public final class DefaultNotesRepository_Factory implements Factory<DefaultNotesRepository> {
  private final Provider<NotesDao> notesDaoProvider;

  public DefaultNotesRepository_Factory(Provider<NotesDao> notesDaoProvider) {
    this.notesDaoProvider = notesDaoProvider;
  }

  @Override
  public DefaultNotesRepository get() {
    return newInstance(notesDaoProvider.get());
  }

  public static DefaultNotesRepository_Factory create(Provider<NotesDao> notesDaoProvider) {
    return new DefaultNotesRepository_Factory(notesDaoProvider);
  }

  // Public and static, so code that already holds a DAO can build a repository without a provider.
  public static DefaultNotesRepository newInstance(NotesDao notesDao) {
    return new DefaultNotesRepository(notesDao);
  }
}
