package com.welravia.dialerhidephoto.notes.model

/**
 * Import reads the format that export writes, so the two must change together.
 */
interface JsonManager {

    /** All notes and labels as JSON. */
    suspend fun exportJsonData(): String

    /**
     * Adds the notes and labels of [data] (made by [exportJsonData]) to the existing ones. A label
     * whose name exists already is merged into it. Returns false if [data] can't be read.
     */
    suspend fun importJsonData(data: String): Boolean
}
