/*
 * Derives the result list from three flows: all notes, all labels, and the query kept in the
 * SavedStateHandle. The list is recomputed whenever any of them emits. search writes the query
 * into the handle, which makes its state flow emit, so the query also survives recreation.
 */
package com.welravia.dialerhidephoto.notes.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.notes.model.LabelsRepository
import com.welravia.dialerhidephoto.notes.model.NoteWithLabels
import com.welravia.dialerhidephoto.notes.model.NotesRepository
import com.welravia.dialerhidephoto.notes.model.PrefsManager
import com.welravia.dialerhidephoto.notes.ui.note.NoteItemFactory
import com.welravia.dialerhidephoto.notes.ui.note.NoteListItem
import com.welravia.dialerhidephoto.notes.ui.note.NoteViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.combine

/**
 * Finds notes whose title, text or checklist, or one of whose labels, contains the query. Notes
 * with a hidden label are found too, listed after the others under their own header.
 */
class SearchViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    notesRepository: NotesRepository,
    labelsRepository: LabelsRepository,
    prefsManager: PrefsManager,
    private val noteItemFactory: NoteItemFactory,
) : NoteViewModel(notesRepository, prefsManager) {

    /**
     * The stored query, untrimmed, used to refill the search field; empty when never set.
     */
    val query: String get() = savedStateHandle[KEY_QUERY] ?: ""

    /**
     * With timeoutInMs = 0, collection stops as soon as the LiveData has no active observer.
     */
    override val noteItems: LiveData<List<NoteListItem>> = combine(
        notesRepository.getNotes(),
        labelsRepository.getAllLabels(),
        savedStateHandle.getStateFlow(KEY_QUERY, "")
    ) { notes, labels, query ->
        val text = query.trim()
        // A blank query such as "  " gives no rows rather than every note.
        if (text.isEmpty()) return@combine emptyList()
        // Label names are matched ignoring case, so "wo" matches "Work". Notes carrying such a
        // label are found even when their own text lacks the query.
        val labelIds = labels.filter { it.name.contains(text, ignoreCase = true) }.map { it.id }.toSet()
        // Sorting before the partition keeps the settings order inside each group. A note with any
        // hidden label goes to hidden, even if its other labels are visible.
        val (hidden, shown) = notes
            .filter { it.contains(text) || it.labels.any { label -> label.id in labelIds } }
            .sorted()
            .partition { note -> note.labels.any { it.hidden } }
        buildList {
            shown.mapTo(this, noteItemFactory::createItem)
            if (hidden.isNotEmpty()) {
                // Added only when hidden notes exist. Its id 0 becomes item id -1 in the adapter,
                // apart from note ids.
                add(NoteListItem.Header(0, R.string.notes_header_hidden))
                hidden.mapTo(this, noteItemFactory::createItem)
            }
        }
    }.asLiveData(timeoutInMs = 0)

    fun search(query: String) {
        savedStateHandle[KEY_QUERY] = query
    }

    /**
     * Matches the title, the text or any checklist item, ignoring case; labels are checked
     * separately.
     */
    private fun NoteWithLabels.contains(text: String) = note.title.contains(text, ignoreCase = true) ||
            note.content.contains(text, ignoreCase = true) ||
            note.items.any { it.content.contains(text, ignoreCase = true) }

    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): SearchViewModel
    }

    private companion object {
        const val KEY_QUERY = "query"
    }
}
