package com.welravia.dialerhidephoto.notes.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * A note: a text note keeps its body in [content], a list note keeps its checklist in [items].
 * Dates are epoch milliseconds.
 */
@Serializable
@Entity(tableName = "notes")
data class Note(
    @PrimaryKey(autoGenerate = true)
    val id: Long = NO_ID,
    val isList: Boolean = false,
    val title: String = "",
    val content: String = "",
    val items: List<ListNoteItem> = emptyList(),
    val addedDate: Long,
    val lastModifiedDate: Long,
) {
    /**
     * Whitespace-only text counts as blank, and a list with no items is blank too, since all() is
     * true on an empty list.
     */
    val isBlank: Boolean
        get() = title.isBlank() && content.isBlank() && items.all { it.content.isBlank() }

    companion object {
        /**
         * 0 lets Room's autoGenerate assign a fresh id on insert.
         */
        const val NO_ID = 0L
    }
}

@Serializable
data class ListNoteItem(val content: String, val checked: Boolean)
