/*
 * Writes all notes, labels and their links as one JSON string tagged with a format version, and
 * reads such a string back through the DAOs. Import never keeps stored ids; old ids are mapped to
 * new ones so the links can be rebuilt.
 */
package com.welravia.dialerhidephoto.notes.model

import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import javax.inject.Inject

class DefaultJsonManager @Inject constructor(
    private val notesDao: NotesDao,
    private val labelsDao: LabelsDao,
    private val json: Json,
) : JsonManager {

    override suspend fun exportJsonData(): String = json.encodeToString(
        NotesData.serializer(),
        NotesData(VERSION, notesDao.getAll(), labelsDao.getAll(), labelsDao.getAllRefs())
    )

    override suspend fun importJsonData(data: String): Boolean {
        val notesData = try {
            json.decodeFromString(NotesData.serializer(), data)
        } catch (e: SerializationException) {
            return false
        } catch (e: IllegalArgumentException) {
            return false
        }
        // Newer formats are refused; older or equal versions are read with the current classes.
        if (notesData.version > VERSION) return false

        // A label whose name already exists reuses that row's id; otherwise the copy is inserted
        // and its returned id kept, for example imported 7 mapping to 3.
        val labelIds = notesData.labels.associate { label ->
            label.id to (labelsDao.getByName(label.name)?.id ?: labelsDao.insert(label.copy(id = 0)))
        }
        // The zip relies on insertAll returning one id per note, in input order.
        val noteIds = notesData.notes.map { it.id }
            .zip(notesDao.insertAll(notesData.notes.map { it.copy(id = Note.NO_ID) }))
            .toMap()
        // A link naming a note or label missing from the file is dropped instead of failing the
        // import.
        notesDao.insertLabelRefs(notesData.labelRefs.mapNotNull { ref ->
            val noteId = noteIds[ref.noteId] ?: return@mapNotNull null
            val labelId = labelIds[ref.labelId] ?: return@mapNotNull null
            LabelRef(noteId, labelId)
        })
        return true
    }

    @Serializable
    private class NotesData(
        val version: Int,
        val notes: List<Note> = emptyList(),
        val labels: List<Label> = emptyList(),
        val labelRefs: List<LabelRef> = emptyList(),
    )

    private companion object {
        const val VERSION = 1
    }
}
