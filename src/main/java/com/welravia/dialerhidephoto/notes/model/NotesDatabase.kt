/*
 * Declares the Room database of notes, labels and their links, with the checklist converter, and
 * keeps one shared instance. getInstance uses double-checked locking. The volatile field makes an
 * instance built on one thread visible to the others, and the second check inside the lock stops
 * two threads from each building one.
 */
package com.welravia.dialerhidephoto.notes.model

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [Note::class, Label::class, LabelRef::class], version = 1, exportSchema = false)
@TypeConverters(NoteConverters::class)
abstract class NotesDatabase : RoomDatabase() {

    abstract fun notesDao(): NotesDao
    abstract fun labelsDao(): LabelsDao

    companion object {
        @Volatile
        private var INSTANCE: NotesDatabase? = null

        /**
         * The one database of the process, also handed out by DatabaseModule. A null context
         * returns null only while no instance exists.
         */
        fun getInstance(context: Context?): NotesDatabase? {
            if (INSTANCE == null) {
                synchronized(NotesDatabase::class) {
                    if (INSTANCE == null) {
                        INSTANCE = context?.let {
                            // The application context keeps the instance from holding on to an
                            // activity.
                            Room.databaseBuilder(it.applicationContext, NotesDatabase::class.java, "notes").build()
                        }
                    }
                }
            }
            return INSTANCE
        }
    }
}
