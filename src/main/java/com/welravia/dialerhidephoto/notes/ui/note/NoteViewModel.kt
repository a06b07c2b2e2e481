/*
 * Shared base of the note-list view models. Subclasses supply noteItems; this class deletes notes
 * and reports each finished deletion as a one-shot Event carrying the deleted note. The sorted
 * helper reads the sort field from prefs on every call, so a changed setting applies the next time
 * the list is rebuilt.
 */
package com.welravia.dialerhidephoto.notes.ui.note

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welravia.dialerhidephoto.notes.model.NoteWithLabels
import com.welravia.dialerhidephoto.notes.model.NotesRepository
import com.welravia.dialerhidephoto.notes.model.PrefsManager
import com.welravia.dialerhidephoto.notes.ui.Event
import kotlinx.coroutines.launch

/** Base of the view models showing a list of notes (home and search). */
abstract class NoteViewModel(
    private val notesRepository: NotesRepository,
    private val prefs: PrefsManager,
) : ViewModel() {

    abstract val noteItems: LiveData<List<NoteListItem>>

    private val _noteDeletedEvent = MutableLiveData<Event<NoteWithLabels>>()
    val noteDeletedEvent: LiveData<Event<NoteWithLabels>> get() = _noteDeletedEvent

    /**
     * The event is posted only after deleteNote returns, so the note is already gone when the undo
     * offer appears. If deleteNote throws, no event is sent.
     */
    fun deleteNote(note: NoteWithLabels) {
        viewModelScope.launch {
            notesRepository.deleteNote(note.note)
            _noteDeletedEvent.value = Event(note)
        }
    }

    /** Notes in the order chosen in the settings. */
    protected fun List<NoteWithLabels>.sorted(): List<NoteWithLabels> = when (prefs.sortField) {
        // Newest first for both date fields.
        PrefsManager.SortField.MODIFIED -> sortedByDescending { it.note.lastModifiedDate }
        PrefsManager.SortField.ADDED -> sortedByDescending { it.note.addedDate }
        // Ignores case, so "apple" sorts before "Banana".
        PrefsManager.SortField.TITLE -> sortedBy { it.note.title.lowercase() }
    }
}
