package com.welravia.dialerhidephoto.dialer.fragments.contacts.adapter

import android.database.Cursor
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.welravia.dialerhidephoto.databinding.ItemContactListBinding
import com.welravia.dialerhidephoto.utils.RecyclerSectionItemDecoration

/**
 * Lists the display names of a contacts cursor. Each row's section is the upper-cased first
 * letter of its name ("#" for anything else), used by the header decoration and the side bar.
 */
class ContactListAdapter(
    private val activity: FragmentActivity,
    private val mContactClickListener: OnContactClickListener
) : RecyclerView.Adapter<ContactListAdapter.ContactViewHolder>(),
    RecyclerSectionItemDecoration.SectionCallback {

    private var cursor: Cursor? = null
    private var sections: List<String> = emptyList()

    interface OnContactClickListener {
        fun onContactClicked(cursor: Cursor?)
    }

    /** Takes the loader's cursor (the loader closes the old one) and rebuilds the sections. */
    fun swapCursor(newCursor: Cursor?) {
        cursor = newCursor
        sections = ArrayList<String>().apply {
            // A null or closed cursor leaves no sections, so the list shows zero rows.
            if (newCursor != null && !newCursor.isClosed) {
                // Rewinds before reading, since the cursor may already have been moved. Without
                // this, moveToNext would skip the rows before its position.
                newCursor.moveToPosition(-1)
                val column = newCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                // When the cursor has no DISPLAY_NAME column, every row falls into "#".
                while (newCursor.moveToNext()) add(sectionOf(if (column < 0) null else newCursor.getString(column)))
            }
        }
        notifyDataSetChanged()
    }

    private fun sectionOf(name: String?): String {
        // Leading spaces are trimmed first: "  anna" gives "A", "9 Lives" gives "#", and null or
        // blank gives "#". isLetter also accepts non-Latin letters, so "жанна" gives "Ж".
        val first = name?.trim()?.firstOrNull() ?: return "#"
        return if (first.isLetter()) first.uppercaseChar().toString() else "#"
    }

    /** First position of the section [section], or -1 when no row is in it. */
    fun getPositionForSection(section: String): Int =
        sections.indexOfFirst { it.equals(section, ignoreCase = true) }

    override fun isSection(position: Int): Boolean =
        position in sections.indices && (position == 0 || sections[position] != sections[position - 1])

    override fun getSectionHeader(position: Int): CharSequence? = sections.getOrNull(position)

    /**
     * One entry per cursor row as counted at swap time.
     */
    override fun getItemCount(): Int = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContactViewHolder(
        ItemContactListBinding.inflate(LayoutInflater.from(activity), parent, false)
    )

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val c = cursor ?: return
        if (!c.moveToPosition(position)) return
        holder.binding.textContactName.text =
            c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
        // The divider is hidden under the last row of a section.
        holder.binding.view.visibility = if (isSection(position + 1)) View.INVISIBLE else View.VISIBLE
        holder.binding.root.setOnClickListener {
            // Reads the position at click time, because the bound position can be stale after
            // changes. The cursor is moved to that row before it is handed over.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION && cursor?.moveToPosition(pos) == true) {
                mContactClickListener.onContactClicked(cursor)
            }
        }
    }

    class ContactViewHolder(val binding: ItemContactListBinding) : RecyclerView.ViewHolder(binding.root)
}
