/*
 * Backs the label dialog. It loads the label being edited, checks each typed name against the
 * stored labels, and inserts, updates or deletes through LabelsRepository. nameError and canSave
 * are recomputed on each name change. Save and delete report completion through dismissEvent, and
 * an insert also publishes the new label with its id through labelAddEvent.
 */
package com.welravia.dialerhidephoto.notes.ui.labels

import android.database.sqlite.SQLiteConstraintException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.notes.model.Label
import com.welravia.dialerhidephoto.notes.model.LabelsRepository
import com.welravia.dialerhidephoto.notes.ui.Event
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

/** Creates a label, or edits or deletes label [ARG_LABEL_ID]. Label names are unique. */
class LabelEditViewModel @AssistedInject constructor(
    private val labelsRepository: LabelsRepository,
    @Assisted savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Without the argument the id is NO_LABEL, which makes this a new label.
     */
    private val labelId: Long = savedStateHandle[ARG_LABEL_ID] ?: NO_LABEL

    val isNew: Boolean get() = labelId == NO_LABEL

    /**
     * This stays null for a new label, or when no label has the id. Then save and delete only
     * dismiss.
     */
    private var label: Label? = null

    private val _labelLoaded = MutableLiveData<Event<Label>>()
    val labelLoaded: LiveData<Event<Label>> get() = _labelLoaded

    /** The error shown for the typed name (null: none); the name can be saved if it's null and not blank. */
    private val _nameError = MutableLiveData<Int?>()
    val nameError: LiveData<Int?> get() = _nameError

    private val _canSave = MutableLiveData(false)
    val canSave: LiveData<Boolean> get() = _canSave

    private val _labelAddEvent = MutableLiveData<Event<Label>>()
    val labelAddEvent: LiveData<Event<Label>> get() = _labelAddEvent

    private val _dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEvent: LiveData<Event<Unit>> get() = _dismissEvent

    init {
        if (!isNew) {
            viewModelScope.launch {
                // The loaded label is published only if it exists, so the fields stay empty
                // otherwise.
                label = labelsRepository.getLabelById(labelId)?.also { _labelLoaded.value = Event(it) }
            }
        }
    }

    fun onNameChanged(name: String) {
        viewModelScope.launch {
            // The lookup uses the trimmed name, so " Work " collides with "Work".
            val existing = labelsRepository.getLabelByName(name.trim())
            // When editing label 5 named "Work", typing "Work" finds label 5 itself, so it is not
            // taken.
            val taken = existing != null && existing.id != labelId
            _nameError.value = if (taken) R.string.notes_label_exists else null
            // isNotBlank also rejects names made only of whitespace, such as "   ".
            _canSave.value = !taken && name.isNotBlank()
        }
    }

    fun save(name: String, hidden: Boolean) {
        viewModelScope.launch {
            try {
                if (isNew) {
                    val new = Label(name = name.trim(), hidden = hidden)
                    // The id returned by the insert goes into the published copy, so the receiver
                    // can refer to the stored label.
                    _labelAddEvent.value = Event(new.copy(id = labelsRepository.insertLabel(new)))
                } else {
                    label?.let { labelsRepository.updateLabel(it.copy(name = name.trim(), hidden = hidden)) }
                }
                // This is reached only when nothing threw, so after a constraint failure the
                // dialog stays open with its error.
                _dismissEvent.value = Event(Unit)
            } catch (e: SQLiteConstraintException) {
                // Another label took the name meanwhile.
                _nameError.value = R.string.notes_label_exists
            }
        }
    }

    fun delete() {
        viewModelScope.launch {
            // The delete is skipped when the label never loaded, but the dialog is still
            // dismissed.
            label?.let { labelsRepository.deleteLabel(it) }
            _dismissEvent.value = Event(Unit)
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): LabelEditViewModel
    }

    companion object {
        const val ARG_LABEL_ID = "labelId"
        /**
         * 0 means no label. LabelFragment passes it for a new label.
         */
        private const val NO_LABEL = 0L
    }
}
