package com.welravia.dialerhidephoto.notes.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import com.welravia.dialerhidephoto.notes.model.Label
import com.welravia.dialerhidephoto.notes.model.LabelsRepository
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
 * The notes list. Without a label filter it shows the notes that carry no hidden label; with one,
 * the notes carrying that label.
 */
class HomeViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    notesRepository: NotesRepository,
    labelsRepository: LabelsRepository,
    prefs: PrefsManager,
    private val noteItemFactory: NoteItemFactory,
) : NoteViewModel(notesRepository, prefs) {

    /**
     * An id that matches no label, such as NO_LABEL or a deleted label, gives null: the notes
     * without hidden labels.
     */
    private val filter = combine(
        savedStateHandle.getStateFlow(KEY_LABEL_ID, NO_LABEL),
        labelsRepository.getAllLabels()
    ) { labelId, labels -> labels.find { it.id == labelId } }

    val labels: LiveData<List<Label>> = labelsRepository.getAllLabels().asLiveData()

    val filterLabel: LiveData<Label?> = filter.asLiveData()

    // Collected anew each time the list is shown, so a changed sort setting applies.
    override val noteItems: LiveData<List<NoteListItem>> =
        combine(notesRepository.getNotes(), filter) { notes, label ->
            notes.filter { note ->
                if (label == null) note.labels.none { it.hidden } else note.labels.any { it.id == label.id }
            }.sorted().map(noteItemFactory::createItem)
        }.asLiveData(timeoutInMs = 0)

    /** Shows only the notes with label [labelId], or [NO_LABEL] for all. */
    fun setLabelFilter(labelId: Long) {
        // Kept in saved state, so the filter outlives process death.
        savedStateHandle[KEY_LABEL_ID] = labelId
    }

    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): HomeViewModel
    }

    companion object {
        /**
         * Must not equal any label id, or that label would become the default filter.
         */
        const val NO_LABEL = 0L
        private const val KEY_LABEL_ID = "labelId"
    }
}
