/*
 * Implements LabelsRepository by passing each call straight to LabelsDao. The non-suspend getters
 * return the DAO's result as is; only setNoteLabel adds logic of its own.
 */
package com.welravia.dialerhidephoto.notes.model

import javax.inject.Inject

class DefaultLabelsRepository @Inject constructor(
    private val labelsDao: LabelsDao,
) : LabelsRepository {

    override suspend fun insertLabel(label: Label) = labelsDao.insert(label)

    override suspend fun updateLabel(label: Label) = labelsDao.update(label)

    override suspend fun deleteLabel(label: Label) = labelsDao.delete(label)

    override suspend fun getLabelById(id: Long) = labelsDao.getById(id)

    override suspend fun getLabelByName(name: String) = labelsDao.getByName(name)

    override fun getAllLabels() = labelsDao.getAllLabels()

    override fun getLabelsForNote(noteId: Long) = labelsDao.getLabelsForNote(noteId)

    override fun getLabelIdsForNote(noteId: Long) = labelsDao.getLabelIdsForNote(noteId)

    override suspend fun setNoteLabel(noteId: Long, labelId: Long, set: Boolean) {
        // A true flag links the note to the label through insertRefs with a one-element list;
        // false removes that exact pair.
        val ref = LabelRef(noteId, labelId)
        if (set) labelsDao.insertRefs(listOf(ref)) else labelsDao.deleteRef(ref)
    }

    override suspend fun clearAllLabels() = labelsDao.deleteAll()
}
