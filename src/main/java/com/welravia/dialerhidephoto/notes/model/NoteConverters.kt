/*
 * Converts a note's checklist to and from a string column for Room, using one ListNoteItem list
 * serializer in both directions.
 */
package com.welravia.dialerhidephoto.notes.model

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** Stores a checklist as a JSON array in one column. */
class NoteConverters {

    @TypeConverter
    fun itemsToString(items: List<ListNoteItem>): String = Json.encodeToString(serializer, items)

    /**
     * Text that isn't such an array throws instead of yielding an empty list.
     */
    @TypeConverter
    fun stringToItems(value: String): List<ListNoteItem> = Json.decodeFromString(serializer, value)

    private companion object {
        val serializer = ListSerializer(ListNoteItem.serializer())
    }
}
