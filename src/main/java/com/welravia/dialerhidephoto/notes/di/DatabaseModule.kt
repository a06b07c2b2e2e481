/*
 * Provides the notes database once per component through NotesDatabase.getInstance, throwing a
 * NullPointerException at injection if that returns null. Both DAOs are taken from that database
 * on each request.
 */
package com.welravia.dialerhidephoto.notes.di

import android.content.Context
import com.welravia.dialerhidephoto.notes.model.LabelsDao
import com.welravia.dialerhidephoto.notes.model.NotesDao
import com.welravia.dialerhidephoto.notes.model.NotesDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object DatabaseModule {

    /** The same instance as NotesDatabase.getInstance, which AlbumAdapter uses. */
    @Singleton
    @Provides
    fun providesDatabase(context: Context): NotesDatabase = NotesDatabase.getInstance(context)!!

    @Provides
    fun providesNotesDao(database: NotesDatabase): NotesDao = database.notesDao()

    @Provides
    fun providesLabelsDao(database: NotesDatabase): LabelsDao = database.labelsDao()
}
