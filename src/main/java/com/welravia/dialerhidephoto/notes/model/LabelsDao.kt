/*
 * Reads and writes the labels table and the label_refs rows that link labels to notes, through
 * Room. The suspend methods run once and return. Each Flow query emits again whenever Room sees a
 * change to a table it reads, so screens collecting them follow edits without reloading.
 */
package com.welravia.dialerhidephoto.notes.model

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface LabelsDao {

    /**
     * Returns the new row id. A name that is already present breaks the unique index and, under
     * the default abort strategy, throws instead.
     */
    @Insert
    suspend fun insert(label: Label): Long

    @Update
    suspend fun update(label: Label)

    @Delete
    suspend fun delete(label: Label)

    @Query("DELETE FROM labels")
    suspend fun deleteAll()

    @Query("SELECT * FROM labels WHERE id = :id")
    suspend fun getById(id: Long): Label?

    @Query("SELECT * FROM labels WHERE name = :name")
    suspend fun getByName(name: String): Label?

    @Query("SELECT * FROM labels")
    suspend fun getAll(): List<Label>

    @Query("SELECT * FROM labels ORDER BY name COLLATE NOCASE")
    fun getAllLabels(): Flow<List<Label>>

    @Query("SELECT labelId FROM label_refs WHERE noteId = :noteId")
    fun getLabelIdsForNote(noteId: Long): Flow<List<Long>>

    @Query("SELECT labels.* FROM labels JOIN label_refs ON labels.id = label_refs.labelId WHERE label_refs.noteId = :noteId ORDER BY labels.name COLLATE NOCASE")
    fun getLabelsForNote(noteId: Long): Flow<List<Label>>

    @Query("SELECT * FROM label_refs")
    suspend fun getAllRefs(): List<LabelRef>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRefs(refs: List<LabelRef>)

    @Delete
    suspend fun deleteRef(ref: LabelRef)
}
