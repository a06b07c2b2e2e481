package com.welravia.dialerhidephoto.notes.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welravia.dialerhidephoto.notes.model.NotesRepository
import kotlinx.coroutines.launch
import javax.inject.Inject

class MainNotesViewModel @Inject constructor(
    private val notesRepository: NotesRepository,
) : ViewModel() {

    /** Called when the notes screens open anew: drops notes an interrupted edit left blank. */
    fun onStart() {
        // Runs in viewModelScope, so it is cancelled if the view model is cleared first.
        viewModelScope.launch {
            notesRepository.deleteBlankNotes()
        }
    }
}
