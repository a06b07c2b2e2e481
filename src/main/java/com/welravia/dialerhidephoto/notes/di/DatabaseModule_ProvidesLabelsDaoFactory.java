/*
 * Supplies the LabelsDao that DatabaseModule.INSTANCE.providesLabelsDao returns for the
 * NotesDatabase its provider gives. It has no scope and caches nothing, so each get() reads the
 * database provider and asks the module again. Whether that yields the same DAO object depends on
 * the module and the database.
 */
package com.welravia.dialerhidephoto.notes.di;

import com.welravia.dialerhidephoto.notes.model.LabelsDao;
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
public final class DatabaseModule_ProvidesLabelsDaoFactory implements Factory<LabelsDao> {
  private final Provider<NotesDatabase> databaseProvider;

  public DatabaseModule_ProvidesLabelsDaoFactory(Provider<NotesDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LabelsDao get() {
    return providesLabelsDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvidesLabelsDaoFactory create(
      Provider<NotesDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesLabelsDaoFactory(databaseProvider);
  }

  // Null from the module becomes a NullPointerException at this point.
  public static LabelsDao providesLabelsDao(NotesDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providesLabelsDao(database));
  }
}
