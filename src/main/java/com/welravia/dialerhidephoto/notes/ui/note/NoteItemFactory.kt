/*
 * Builds a list row from a note, limited to prefs.previewLines. A list note keeps its first
 * non-blank items and counts the rest. A text note keeps the first lines of its trimmed content.
 */
package com.welravia.dialerhidephoto.notes.ui.note

import com.welravia.dialerhidephoto.notes.model.NoteWithLabels
import com.welravia.dialerhidephoto.notes.model.PrefsManager
import javax.inject.Inject

/** Makes the list rows of notes, with the preview length set in the settings. */
class NoteItemFactory @Inject constructor(
    private val prefs: PrefsManager,
) {

    fun createItem(note: NoteWithLabels): NoteListItem.NoteItem {
        val lines = prefs.previewLines
        val n = note.note
        return if (n.isList) {
            val items = n.items.filter { it.content.isNotBlank() }
            // With 5 lines and 8 non-blank items, 5 are shown and moreItems is 3. With 2 items the
            // count is clamped to 0.
            NoteListItem.NoteItem(n.id, note, "", items.take(lines), (items.size - lines).coerceAtLeast(0))
        } else {
            NoteListItem.NoteItem(n.id, note, n.content.trim().lineSequence().take(lines).joinToString("\n"), emptyList(), 0)
        }
    }
}
