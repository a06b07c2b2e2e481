/*
 * Gives Room access to the notes table: suspend calls for one-shot writes and reads, a Flow of
 * every note with its labels, and a LiveData count of notes.
 */
package com.welravia.dialerhidephoto.notes.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface NotesDao {

    @Insert
    suspend fun insert(note: Note): Long

    @Insert
    suspend fun insertAll(notes: List<Note>): List<Long>

    @Update
    suspend fun update(note: Note)

    @Delete
    suspend fun delete(notes: List<Note>)

    @Query("DELETE FROM notes")
    suspend fun deleteAll()

    @Query("SELECT * FROM notes WHERE id = :id")
    suspend fun getById(id: Long): Note?

    @Query("SELECT * FROM notes")
    suspend fun getAll(): List<Note>

    /**
     * Loads the notes and then their labels through label_refs inside one transaction, so both
     * parts of each item come from the same database state.
     */
    @Transaction
    @Query("SELECT * FROM notes")
    fun getAllWithLabels(): Flow<List<NoteWithLabels>>

    @Query("SELECT COUNT(*) FROM notes")
    fun getCount(): LiveData<Int>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertLabelRefs(refs: List<LabelRef>)
}
