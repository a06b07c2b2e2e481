package com.welravia.dialerhidephoto.notes.ui.note

import androidx.annotation.StringRes
import com.welravia.dialerhidephoto.notes.model.ListNoteItem
import com.welravia.dialerhidephoto.notes.model.NoteWithLabels

/** A row of a notes list. */
sealed class NoteListItem {
    /**
     * For a NoteItem this is the note id. A Header's id may match a note id; the adapter keeps
     * them apart by type.
     */
    abstract val id: Long

    /**
     * title is a string resource id.
     */
    data class Header(override val id: Long, @StringRes val title: Int) : NoteListItem()

    /**
     * [content] is the text preview of a text note; [items] the shown checklist items of a list
     * note, [moreItems] the count of those not shown.
     */
    data class NoteItem(
        override val id: Long,
        val note: NoteWithLabels,
        val content: String,
        val items: List<ListNoteItem>,
        val moreItems: Int,
    ) : NoteListItem()
}
