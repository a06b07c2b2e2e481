/*
 * Supplies the NotesDao that DatabaseModule.INSTANCE.providesNotesDao returns for the database
 * from its provider. With no scope and no cache, every get() repeats both the database lookup and
 * the module call. The component passes it the memoized database provider, so repeated calls still
 * work against one database.
 */
package com.welravia.dialerhidephoto.notes.di;

import com.welravia.dialerhidephoto.notes.model.NotesDao;
import com.welravia.dialerhidephoto.notes.model.NotesDatabase;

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
public final class DatabaseModule_ProvidesNotesDaoFactory implements Factory<NotesDao> {
  private final Provider<NotesDatabase> databaseProvider;

  public DatabaseModule_ProvidesNotesDaoFactory(Provider<NotesDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotesDao get() {
    return providesNotesDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvidesNotesDaoFactory create(
      Provider<NotesDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesNotesDaoFactory(databaseProvider);
  }

  // The null check turns a missing DAO from the module into an immediate NullPointerException.
  public static NotesDao providesNotesDao(NotesDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providesNotesDao(database));
  }
}
