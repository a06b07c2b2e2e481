/*
 * Runs the export, import and clear actions in viewModelScope. Each outcome is reported as a
 * one-shot Event holding a string resource id, which SettingsFragment shows. Only the stream reads
 * and writes are moved to Dispatchers.IO; JsonManager and the repositories are called directly
 * from the scope.
 */
package com.welravia.dialerhidephoto.notes.ui.settings

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.notes.model.JsonManager
import com.welravia.dialerhidephoto.notes.model.LabelsRepository
import com.welravia.dialerhidephoto.notes.model.NotesRepository
import com.welravia.dialerhidephoto.notes.ui.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import javax.inject.Inject

/** Export, import and deletion of all notes data. */
class SettingsViewModel @Inject constructor(
    private val notesRepository: NotesRepository,
    private val labelsRepository: LabelsRepository,
    private val jsonManager: JsonManager,
) : ViewModel() {

    private val _messageEvent = MutableLiveData<Event<Int>>()
    val messageEvent: LiveData<Event<Int>> get() = _messageEvent

    /** Writes all notes and labels as JSON to the document [uri]. */
    fun exportData(resolver: ContentResolver, uri: Uri) {
        viewModelScope.launch {
            val data = jsonManager.exportJsonData()
            val written = try {
                withContext(Dispatchers.IO) {
                    // "wt" truncates an existing document, so a shorter export leaves no old bytes
                    // behind. A null stream counts as a failure. toByteArray encodes the text as
                    // UTF-8.
                    resolver.openOutputStream(uri, "wt")?.use { it.write(data.toByteArray()) } != null
                }
            } catch (e: IOException) {
                false
            }
            _messageEvent.value = Event(if (written) R.string.notes_message_exported else R.string.notes_message_export_failed)
        }
    }

    /** Adds the notes and labels of the JSON document [uri]. */
    fun importData(resolver: ContentResolver, uri: Uri) {
        viewModelScope.launch {
            val data = try {
                withContext(Dispatchers.IO) {
                    // decodeToString reads the bytes as UTF-8, as the export writes them. A null
                    // stream gives null.
                    resolver.openInputStream(uri)?.use { it.readBytes().decodeToString() }
                }
            } catch (e: IOException) {
                null
            }
            // A failed read skips importJsonData; otherwise its Boolean result picks the message.
            val imported = data != null && jsonManager.importJsonData(data)
            _messageEvent.value = Event(if (imported) R.string.notes_message_imported else R.string.notes_message_import_failed)
        }
    }

    /**
     * Notes are cleared before labels, and the message is posted only after both calls return.
     */
    fun clearData() {
        viewModelScope.launch {
            notesRepository.clearAllData()
            labelsRepository.clearAllLabels()
            _messageEvent.value = Event(R.string.notes_message_cleared)
        }
    }
}
