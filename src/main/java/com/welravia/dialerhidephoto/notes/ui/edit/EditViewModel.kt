/*
 * Holds the edit screen's state: the stored note, the title and content rows, the checklist rows
 * and the note's labels. After each change it rebuilds the row list for the view. The constructor
 * starts two coroutines. One loads the note for the id in the SavedStateHandle and fills the rows.
 * The other follows the labels of whichever id the handle currently holds. save, openLabels, exit
 * and deleteNote all go through saveNote, which takes a mutex and does nothing before loading ends
 * or after done is set.
 */
package com.welravia.dialerhidephoto.notes.ui.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.notes.model.Label
import com.welravia.dialerhidephoto.notes.model.LabelsRepository
import com.welravia.dialerhidephoto.notes.model.ListNoteItem
import com.welravia.dialerhidephoto.notes.model.Note
import com.welravia.dialerhidephoto.notes.model.NoteWithLabels
import com.welravia.dialerhidephoto.notes.model.NotesRepository
import com.welravia.dialerhidephoto.notes.model.PrefsManager
import com.welravia.dialerhidephoto.notes.ui.Event
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Edits the note [ARG_NOTE_ID], or a new note when it is [Note.NO_ID]. A new note is stored at
 * its first save with content; a note left blank is deleted on exit.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class EditViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val notesRepository: NotesRepository,
    private val labelsRepository: LabelsRepository,
    private val prefsManager: PrefsManager,
) : ViewModel() {

    /**
     * The note as last stored, so saveNote can tell whether anything changed. It is null while a
     * new note has not been inserted yet, and each insert or update replaces it.
     */
    private var note: Note? = null
    /**
     * Until this is set, saveNote returns at once, so an early save cannot overwrite the note with
     * the still-empty rows. Label updates also skip updateList until then.
     */
    private var loaded = false
    /**
     * exit and deleteNote set this after their last save, so any later saveNote cannot re-insert
     * or update the note they dealt with.
     */
    private var done = false
    /**
     * Without the lock, two saves launched together could both see note == null and insert the
     * same new note twice.
     */
    private val saveLock = Mutex()

    private val titleItem = EditItem.TitleItem("")
    private val contentItem = EditItem.ContentItem("")
    private val checkItems = mutableListOf<EditItem.CheckItem>()
    /**
     * Checklist row ids count up from 0, so they never clash with the negative fixed ids of the
     * other rows. They are not stored with the note.
     */
    private var nextItemId = 0L
    private var labels = emptyList<Label>()

    private val _editItems = MutableLiveData<List<EditItem>>()
    val editItems: LiveData<List<EditItem>> get() = _editItems

    private val _isList = MutableLiveData(false)
    val isList: LiveData<Boolean> get() = _isList

    private val _focusEvent = MutableLiveData<Event<EditItem>>()
    val focusEvent: LiveData<Event<EditItem>> get() = _focusEvent

    private val _openLabelsEvent = MutableLiveData<Event<Long>>()
    val openLabelsEvent: LiveData<Event<Long>> get() = _openLabelsEvent

    private val _noteDeletedEvent = MutableLiveData<Event<NoteWithLabels>>()
    val noteDeletedEvent: LiveData<Event<NoteWithLabels>> get() = _noteDeletedEvent

    private val _messageEvent = MutableLiveData<Event<Int>>()
    val messageEvent: LiveData<Event<Int>> get() = _messageEvent

    private val _exitEvent = MutableLiveData<Event<Unit>>()
    val exitEvent: LiveData<Event<Unit>> get() = _exitEvent

    val strikethroughChecked: Boolean get() = prefsManager.strikethroughChecked

    init {
        viewModelScope.launch {
            // A handle without the key means a new note.
            val id = savedStateHandle[ARG_NOTE_ID] ?: Note.NO_ID
            note = if (id == Note.NO_ID) null else notesRepository.getNoteById(id)
            note?.let { n ->
                titleItem.text = n.title
                contentItem.text = n.content
                _isList.value = n.isList
                // Stored items get fresh row ids in stored order.
                n.items.mapTo(checkItems) { newCheckItem(it.content, it.checked) }
            }
            // loaded must be true before updateList so that the rows and any labels already
            // collected are shown together.
            loaded = true
            updateList()
            // Only a new note gets the title focused on open.
            if (note == null) _focusEvent.value = Event(titleItem)
        }
        viewModelScope.launch {
            // After the first insert of a new note, saveNote writes its id into the handle. That
            // switches this flow from the empty list to the note's labels, and flatMapLatest drops
            // the old inner flow.
            savedStateHandle.getStateFlow(ARG_NOTE_ID, Note.NO_ID)
                .flatMapLatest { if (it == Note.NO_ID) flowOf(emptyList()) else labelsRepository.getLabelsForNote(it) }
                .collect {
                    labels = it
                    if (loaded) updateList()
                }
        }
    }

    private fun newCheckItem(content: String, checked: Boolean) = EditItem.CheckItem(nextItemId++, content, checked)

    private fun updateList() {
        // Row order is the date (only once the note is stored), the title, then either the
        // checklist rows plus the add row or the content row, then the labels row if there are any
        // labels.
        _editItems.value = buildList {
            note?.let { add(EditItem.DateItem(it.lastModifiedDate)) }
            add(titleItem)
            if (_isList.value == true) {
                addAll(checkItems)
                add(EditItem.AddItem)
            } else {
                add(contentItem)
            }
            if (labels.isNotEmpty()) add(EditItem.LabelsItem(labels))
        }
    }

    /** Adds an empty checklist item after [after], or at the end, and focuses it. */
    fun addItem(after: EditItem.CheckItem? = null) {
        val item = newCheckItem("", false)
        // With items [a, b] and after = a, the new item goes at index 1, giving [a, new, b]. With
        // no after, it goes at the end.
        checkItems.add(if (after == null) checkItems.size else checkItems.indexOf(after) + 1, item)
        updateList()
        _focusEvent.value = Event(item)
    }

    fun deleteItem(item: EditItem.CheckItem) {
        checkItems.remove(item)
        updateList()
    }

    fun moveItem(from: EditItem.CheckItem, to: EditItem.CheckItem) {
        // toIndex is read before the removal, so in [a, b, c] moving c to a gives [c, a, b], and
        // moving a to c gives [b, c, a]. If from is not in the list, nothing changes.
        val toIndex = checkItems.indexOf(to)
        if (checkItems.remove(from)) {
            checkItems.add(toIndex, from)
            updateList()
        }
    }

    /** Turns a text note into a checklist (a line per item) or back. */
    fun toggleNoteType() {
        if (_isList.value == true) {
            // Going to text drops blank items and every checked state. Items "milk" (checked), ""
            // and "eggs" become "milk\neggs".
            contentItem.text = checkItems.filter { it.content.isNotBlank() }.joinToString("\n") { it.content }
            checkItems.clear()
        } else {
            // Going to a list turns content "milk\n\n eggs " into two unchecked items, "milk" and
            // "eggs".
            contentItem.text.lines().filter { it.isNotBlank() }.mapTo(checkItems) { newCheckItem(it.trim(), false) }
            contentItem.text = ""
        }
        // The type flips only after the conversion, because both branches above read the old type.
        _isList.value = _isList.value != true
        updateList()
    }

    fun save() {
        // force is false, so a new note that is still blank is not inserted.
        viewModelScope.launch { saveNote(false) }
    }

    /** Saves the note, even blank, so that labels can be set on it, then opens the labels screen. */
    fun openLabels() {
        viewModelScope.launch {
            // force makes even a blank new note get an id, so there is an id to pass. note stays
            // null only if saveNote returned early.
            saveNote(true)
            note?.let { _openLabelsEvent.value = Event(it.id) }
        }
    }

    fun exit() {
        viewModelScope.launch {
            // Saving first means the blank check below sees the final text. Setting done
            // afterwards stops any later save from bringing the deleted note back.
            saveNote(false)
            done = true
            note?.takeIf { it.isBlank }?.let {
                notesRepository.deleteNote(it)
                _messageEvent.value = Event(R.string.notes_message_blank_discarded)
            }
            _exitEvent.value = Event(Unit)
        }
    }

    fun deleteNote() {
        viewModelScope.launch {
            // The save makes the deleted-note event carry the latest text, together with the
            // labels shown now.
            saveNote(false)
            done = true
            note?.let {
                notesRepository.deleteNote(it)
                _noteDeletedEvent.value = Event(NoteWithLabels(it, labels))
            }
            _exitEvent.value = Event(Unit)
        }
    }

    private suspend fun saveNote(force: Boolean) = saveLock.withLock {
        // Returning here also skips saves that run before loading ends or after exit or delete.
        if (!loaded || done) return@withLock
        val isList = _isList.value == true
        // Only the active form is kept: a list stores its items and empty content, and a text note
        // stores content and no items.
        val items = if (isList) checkItems.map { ListNoteItem(it.content, it.checked) } else emptyList()
        val old = note
        val now = System.currentTimeMillis()
        // A new note starts with both dates set to now. An existing note keeps its added date, and
        // its old modified date for the comparison below.
        val edited = (old ?: Note(addedDate = now, lastModifiedDate = now))
            .copy(isList = isList, title = titleItem.text, content = if (isList) "" else contentItem.text, items = items)
        if (old == null) {
            // A blank new note is inserted only when forced, as by openLabels.
            if (edited.isBlank && !force) return@withLock
            val id = notesRepository.insertNote(edited)
            note = edited.copy(id = id)
            // Writing the id back switches the labels flow to this note and keeps the id if the
            // handle is restored later.
            savedStateHandle[ARG_NOTE_ID] = id
        } else if (edited != old) {
            note = edited.copy(lastModifiedDate = now).also { notesRepository.updateNote(it) }
        }
    }

    /**
     * The handle is given by the caller at creation time, and the other constructor parameters are
     * injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): EditViewModel
    }

    companion object {
        /**
         * The key for the note id in the navigation arguments and the saved state.
         */
        const val ARG_NOTE_ID = "noteId"
    }
}
