package com.welravia.dialerhidephoto.utils

import android.database.Cursor
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a cursor. The cursor is moved to the row being bound, so holders can
 * read the current row straight from [cursor]. Cursors come from a loader, which closes them.
 */
abstract class CursorRecyclerViewAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var cursor: Cursor? = null
        private set

    abstract fun onBindViewHolder(viewHolder: VH, cursor: Cursor?)

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolder(holder, getItem(position))
    }

    /**
     * A closed cursor counts as empty, so rows are never bound from it.
     */
    override fun getItemCount(): Int = cursor?.takeUnless { it.isClosed }?.count ?: 0

    /** Moves the cursor to [position]; throws IllegalStateException when it cannot. */
    fun getItem(position: Int): Cursor? {
        val c = cursor ?: return null
        // Fails loudly instead of binding whatever row the cursor was left on.
        check(!c.isClosed && c.moveToPosition(position)) { "Couldn't move cursor to position $position" }
        return c
    }

    fun swapCursor(newCursor: Cursor?) {
        // Swapping in the same cursor skips a full rebind. The old cursor is not closed here.
        if (newCursor === cursor) return
        cursor = newCursor
        // Every row is rebound because the adapter has no stable ids to diff by.
        notifyDataSetChanged()
    }
}
