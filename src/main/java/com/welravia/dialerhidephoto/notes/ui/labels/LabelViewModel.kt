/*
 * Exposes every label paired with whether the note named in the saved-state arguments carries it,
 * and adds or removes that link. The note id is read once at construction. When the argument is
 * absent, noteId is Note.NO_ID and select mode is off. The selected-id flow is then a single empty
 * list, so no item is selected, and setLabelSelected does nothing. The item list is rebuilt
 * whenever either source flow emits.
 */
package com.welravia.dialerhidephoto.notes.ui.labels

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.welravia.dialerhidephoto.notes.model.Label
import com.welravia.dialerhidephoto.notes.model.LabelsRepository
import com.welravia.dialerhidephoto.notes.model.Note
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * The labels. Opened for a note ([ARG_NOTE_ID] set), a tap adds the label to the note or removes
 * it; otherwise a tap edits the label.
 */
class LabelViewModel @AssistedInject constructor(
    private val labelsRepository: LabelsRepository,
    @Assisted savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * A missing argument gives Note.NO_ID, which keeps select mode off for this instance's whole
     * life.
     */
    val noteId: Long = savedStateHandle[ARG_NOTE_ID] ?: Note.NO_ID

    val selectMode: Boolean get() = noteId != Note.NO_ID

    /**
     * selectMode is read once here, so which second flow is used is fixed at construction. A label
     * counts as selected when its id is among the note's label ids: ids [3, 7] select labels 3 and
     * 7 only.
     */
    val labelItems: LiveData<List<LabelItem>> = combine(
        labelsRepository.getAllLabels(),
        if (selectMode) labelsRepository.getLabelIdsForNote(noteId) else flowOf(emptyList())
    ) { labels, selected ->
        labels.map { LabelItem(it, it.id in selected) }
    }.asLiveData()

    /**
     * Nothing in labelItems is changed here; the item shows the new state only when
     * getLabelIdsForNote emits again.
     */
    fun setLabelSelected(label: Label, selected: Boolean) {
        if (!selectMode) return
        viewModelScope.launch {
            labelsRepository.setNoteLabel(noteId, label.id, selected)
        }
    }

    data class LabelItem(val label: Label, val selected: Boolean)

    /**
     * The caller passes only the SavedStateHandle; the repository is injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): LabelViewModel
    }

    companion object {
        const val ARG_NOTE_ID = "noteId"
    }
}
