/*
 * Relays one-shot events between notes screens through a view model scoped to the activity.
 * onMessage, onNoteDeleted and onLabelAdd each wrap their value in a new Event and set it on a
 * LiveData, so an observer that resubscribes after a configuration change gets the content only
 * once. undoDelete alone touches the database, reinserting a note through the repository.
 */
package com.welravia.dialerhidephoto.notes.ui

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welravia.dialerhidephoto.notes.model.DefaultNotesRepository
import com.welravia.dialerhidephoto.notes.model.Label
import com.welravia.dialerhidephoto.notes.model.NoteWithLabels
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Activity-wide view model carrying events from one notes screen to another. */
class SharedViewModel @Inject constructor(
    private val notesRepository: DefaultNotesRepository,
) : ViewModel() {

    private val _messageEvent = MutableLiveData<Event<Int>>()
    val messageEvent: LiveData<Event<Int>> get() = _messageEvent

    private val _noteDeletedEvent = MutableLiveData<Event<NoteWithLabels>>()
    val noteDeletedEvent: LiveData<Event<NoteWithLabels>> get() = _noteDeletedEvent

    private val _labelAddEvent = MutableLiveData<Event<Label>>()
    val labelAddEvent: LiveData<Event<Label>> get() = _labelAddEvent

    fun onMessage(@StringRes message: Int) {
        _messageEvent.value = Event(message)
    }

    fun onNoteDeleted(note: NoteWithLabels) {
        _noteDeletedEvent.value = Event(note)
    }

    /** Puts a deleted note back, with its id and labels. */
    fun undoDelete(note: NoteWithLabels) {
        // Runs on viewModelScope, so the insert is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch {
            notesRepository.insertNote(note.note, note.labels.map { it.id })
        }
    }

    fun onLabelAdd(label: Label) {
        _labelAddEvent.value = Event(label)
    }
}
