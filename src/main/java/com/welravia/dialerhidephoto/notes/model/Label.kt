package com.welravia.dialerhidephoto.notes.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.Junction
import androidx.room.PrimaryKey
import androidx.room.Relation
import kotlinx.serialization.Serializable

/**
 * A label; notes carrying a hidden label are left out of the home list (search still finds them).
 */
@Serializable
@Entity(tableName = "labels", indices = [Index(value = ["name"], unique = true)])
data class Label(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String,
    val hidden: Boolean = false,
)

/** Links a note to a label; removed with either of them. */
@Serializable
@Entity(
    tableName = "label_refs",
    primaryKeys = ["noteId", "labelId"],
    foreignKeys = [
        ForeignKey(entity = Note::class, parentColumns = ["id"], childColumns = ["noteId"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = Label::class, parentColumns = ["id"], childColumns = ["labelId"], onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index("labelId")]
)
/**
 * The composite key keeps each note and label pair unique. The index on labelId serves lookups and
 * deletes by label, and noteId is covered as the key's first column.
 */
data class LabelRef(val noteId: Long, val labelId: Long)

/**
 * Room fills labels through label_refs: note id matches noteId, and each labelId matches a Label
 * id.
 */
data class NoteWithLabels(
    @Embedded val note: Note,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(LabelRef::class, parentColumn = "noteId", entityColumn = "labelId")
    )
    val labels: List<Label>,
)
