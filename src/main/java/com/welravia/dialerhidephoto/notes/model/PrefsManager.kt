package com.welravia.dialerhidephoto.notes.model

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.welravia.dialerhidephoto.R
import javax.inject.Inject

/** The notes settings, kept in their own preference file [FILE_NAME]. */
class PrefsManager @Inject constructor(
    private val prefs: SharedPreferences,
) {

    /**
     * A missing or unknown stored value falls back to MODIFIED.
     */
    val sortField: SortField
        get() = SortField.entries.find { it.value == prefs.getString(SORT_FIELD, null) } ?: SortField.MODIFIED

    /** How many lines (text notes) or items (list notes) the notes list shows per note. */
    val previewLines: Int
        get() = prefs.getString(PREVIEW_LINES, null)?.toIntOrNull() ?: DEFAULT_PREVIEW_LINES

    /**
     * True until the setting is written.
     */
    val strikethroughChecked: Boolean
        get() = prefs.getBoolean(STRIKETHROUGH_CHECKED, true)

    /**
     * List preferences are read as strings (ListPreference uses getString); a value stored with
     * another type is rewritten as a string so the settings screen can open.
     */
    fun migratePreferences() {
        // Snapshot taken before the edit, so the loop reads the old typed values.
        val all = prefs.all
        prefs.edit {
            for (key in listOf(SORT_FIELD, PREVIEW_LINES)) {
                val value = all[key]
                // For example, an Int 5 under preview_lines becomes the string "5". Strings and
                // absent keys are left as they are.
                if (value != null && value !is String) putString(key, value.toString())
            }
        }
    }

    /** Writes the default of every setting not set yet, from the settings screen's XML. */
    fun setDefaults(context: Context) {
        // With readAgain false, later calls do nothing once defaults were applied for this file,
        // and values already set are never overwritten.
        PreferenceManager.setDefaultValues(context, FILE_NAME, Context.MODE_PRIVATE, R.xml.notes_prefs, false)
    }

    /**
     * value is what is stored in the preferences; changing it makes saved choices fall back to
     * MODIFIED.
     */
    enum class SortField(val value: String) {
        MODIFIED("modified"), ADDED("added"), TITLE("title")
    }

    companion object {
        const val FILE_NAME = "notes_prefs"
        const val SORT_FIELD = "sort_field"
        const val PREVIEW_LINES = "preview_lines"
        const val STRIKETHROUGH_CHECKED = "strikethrough_checked"
        const val EXPORT_DATA = "export_data"
        const val IMPORT_DATA = "import_data"
        const val CLEAR_DATA = "clear_data"
        /**
         * Used when preview_lines is missing or not a number.
         */
        private const val DEFAULT_PREVIEW_LINES = 5
    }
}
