package com.welravia.dialerhidephoto.notes.ui.edit

import com.welravia.dialerhidephoto.notes.model.Label

/**
 * A row of the edit screen. Title, content and checklist items are mutable: their views write
 * the typed text into them.
 */
sealed class EditItem {
    /**
     * Fixed rows use negative ids, and check item ids come from a counter starting at 0, so the
     * two never collide.
     */
    abstract val id: Long

    data class DateItem(val date: Long) : EditItem() {
        override val id get() = -1L
    }

    class TitleItem(var text: String) : EditItem() {
        override val id get() = -2L
    }

    class ContentItem(var text: String) : EditItem() {
        override val id get() = -3L
    }

    /**
     * Not a data class: rows compare by instance, so typing into one doesn't change its identity.
     */
    class CheckItem(override val id: Long, var content: String, var checked: Boolean) : EditItem()

    object AddItem : EditItem() {
        override val id get() = -4L
    }

    data class LabelsItem(val labels: List<Label>) : EditItem() {
        override val id get() = -5L
    }
}
