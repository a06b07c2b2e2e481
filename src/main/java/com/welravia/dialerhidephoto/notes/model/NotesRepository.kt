package com.welravia.dialerhidephoto.notes.model

import kotlinx.coroutines.flow.Flow

/**
 * Notes storage. Label links live in label_refs, which cascades when a note row is deleted.
 */
interface NotesRepository {

    /** Inserts [note] (its id is kept unless it is [Note.NO_ID]) with the given labels; returns its id. */
    suspend fun insertNote(note: Note, labelIds: List<Long> = emptyList()): Long

    suspend fun updateNote(note: Note)

    suspend fun deleteNote(note: Note)

    suspend fun getNoteById(id: Long): Note?

    fun getNotes(): Flow<List<NoteWithLabels>>

    /** Deletes notes left blank, e.g. by an edit interrupted before it was discarded. */
    suspend fun deleteBlankNotes()

    suspend fun clearAllData()
}
