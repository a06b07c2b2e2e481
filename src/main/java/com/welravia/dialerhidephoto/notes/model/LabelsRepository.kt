/*
 * Declares the label operations the notes screens rely on: suspend calls for one-shot reads and
 * changes to single labels, and Flows for lists that keep following the database, either all
 * labels or those of one note.
 */
package com.welravia.dialerhidephoto.notes.model

import kotlinx.coroutines.flow.Flow

interface LabelsRepository {

    suspend fun insertLabel(label: Label): Long

    suspend fun updateLabel(label: Label)

    suspend fun deleteLabel(label: Label)

    suspend fun getLabelById(id: Long): Label?

    suspend fun getLabelByName(name: String): Label?

    /** All labels, by name. */
    fun getAllLabels(): Flow<List<Label>>

    fun getLabelsForNote(noteId: Long): Flow<List<Label>>

    fun getLabelIdsForNote(noteId: Long): Flow<List<Long>>

    /** Adds or removes [labelId] on note [noteId]. */
    suspend fun setNoteLabel(noteId: Long, labelId: Long, set: Boolean)

    suspend fun clearAllLabels()
}
