/*
 * Implements NotesRepository over NotesDao, adding two compound steps: inserting a note together
 * with its label links, and removing blank notes.
 */
package com.welravia.dialerhidephoto.notes.model

import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class DefaultNotesRepository @Inject constructor(
    private val notesDao: NotesDao,
) : NotesRepository {

    override suspend fun insertNote(note: Note, labelIds: List<Long>): Long {
        val id = notesDao.insert(note)
        // The links need the new note's id, so they follow the insert: labels [2, 5] on new note 9
        // give refs (9, 2) and (9, 5), and an empty list skips the call.
        if (labelIds.isNotEmpty()) {
            notesDao.insertLabelRefs(labelIds.map { LabelRef(id, it) })
        }
        return id
    }

    override suspend fun updateNote(note: Note) = notesDao.update(note)

    override suspend fun deleteNote(note: Note) = notesDao.delete(listOf(note))

    override suspend fun getNoteById(id: Long) = notesDao.getById(id)

    override fun getNotes(): Flow<List<NoteWithLabels>> = notesDao.getAllWithLabels()

    override suspend fun deleteBlankNotes() {
        val blank = notesDao.getAll().filter { it.isBlank }
        if (blank.isNotEmpty()) notesDao.delete(blank)
    }

    override suspend fun clearAllData() = notesDao.deleteAll()
}
