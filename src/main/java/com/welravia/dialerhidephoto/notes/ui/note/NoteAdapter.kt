/*
 * Renders a notes list of two row kinds, section headers and note cards, diffing each list passed
 * to submitList against the previous one. getItemViewType picks a holder per kind, and
 * onBindViewHolder relies on that choice when it casts. A note card shows its title, the relative
 * modified time, a text preview or the first checklist rows with a count of the rest, and label
 * chips; sections with nothing to show are hidden. Stable ids keep headers and notes apart even
 * when their ids are equal.
 */
package com.welravia.dialerhidephoto.notes.ui.note

import android.graphics.Paint
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.ItemHeaderBinding
import com.welravia.dialerhidephoto.databinding.ItemNoteLabelBinding
import com.welravia.dialerhidephoto.databinding.ItemNoteListBinding
import com.welravia.dialerhidephoto.databinding.ItemNoteListItemBinding

/**
 * strikethroughChecked is fixed for this adapter, so a changed setting shows only in a new
 * adapter.
 */
class NoteAdapter(
    private val strikethroughChecked: Boolean,
    private val onNoteClick: (NoteListItem.NoteItem) -> Unit,
) : ListAdapter<NoteListItem, RecyclerView.ViewHolder>(DIFF) {

    init {
        // Must be set before the adapter is attached. Together with getItemId it lets RecyclerView
        // match rows across updates.
        setHasStableIds(true)
    }

    /**
     * Header ids become negative: header 0 gives -1 while note 0 stays 0. So the two never share
     * an id as long as note ids are zero or more.
     */
    override fun getItemId(position: Int) = getItem(position).let { if (it is NoteListItem.Header) -it.id - 1 else it.id }

    override fun getItemViewType(position: Int) = if (getItem(position) is NoteListItem.Header) TYPE_HEADER else TYPE_NOTE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            HeaderViewHolder(ItemHeaderBinding.inflate(inflater, parent, false))
        } else {
            NoteViewHolder(ItemNoteListBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The casts hold because getItemViewType returns TYPE_HEADER for each header and TYPE_NOTE for
     * everything else.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is NoteListItem.Header -> (holder as HeaderViewHolder).binding.titleTxv.setText(item.title)
            is NoteListItem.NoteItem -> (holder as NoteViewHolder).bind(item)
        }
    }

    class HeaderViewHolder(val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inner, so it can read strikethroughChecked and onNoteClick.
     */
    inner class NoteViewHolder(val binding: ItemNoteListBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NoteListItem.NoteItem) {
            val note = item.note.note
            val context = binding.root.context
            binding.titleTxv.text = note.title
            binding.titleTxv.visibility = if (note.title.isBlank()) View.GONE else View.VISIBLE
            binding.dateTxv.text = DateUtils.getRelativeTimeSpanString(note.lastModifiedDate)

            // A list note shows only the count of hidden items here. For 7 non-blank items with 3
            // shown, moreItems is 4 and notes_more_items is used; with none hidden the text is
            // empty. A text note shows its preview.
            binding.infoTxv.text = if (note.isList) {
                if (item.moreItems > 0) context.getString(R.string.notes_more_items, item.moreItems) else ""
            } else {
                item.content
            }
            // Empty text hides the view, which covers both an empty preview and a list with
            // nothing hidden.
            binding.infoTxv.visibility = if (binding.infoTxv.text.isEmpty()) View.GONE else View.VISIBLE

            // Holders are reused, so the rows of the previously bound note are removed before
            // these are added.
            binding.itemsLayout.removeAllViews()
            val inflater = LayoutInflater.from(context)
            for (listItem in item.items) {
                // attachToRoot true adds the row to itemsLayout as it is inflated.
                val row = ItemNoteListItemBinding.inflate(inflater, binding.itemsLayout, true)
                row.contentTxv.text = listItem.content
                row.checkboxImv.setImageResource(
                    if (listItem.checked) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background
                )
                // Strike-through is added only when the item is checked and the setting is on;
                // otherwise the flag is cleared and the other paint flags are kept.
                row.contentTxv.paintFlags = if (listItem.checked && strikethroughChecked) {
                    row.contentTxv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    row.contentTxv.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
            }
            binding.itemsLayout.visibility = if (item.items.isEmpty()) View.GONE else View.VISIBLE

            // Chips are rebuilt from scratch on each bind, like the checklist rows.
            binding.labelGroup.removeAllViews()
            for (label in item.note.labels) {
                ItemNoteLabelBinding.inflate(inflater, binding.labelGroup, true).labelChip.text = label.name
            }
            binding.labelGroup.visibility = if (item.note.labels.isEmpty()) View.GONE else View.VISIBLE

            // Note rows never show the action button.
            binding.actionBtn.visibility = View.GONE
            binding.cardView.setOnClickListener { onNoteClick(item) }
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_NOTE = 1

        private val DIFF = object : DiffUtil.ItemCallback<NoteListItem>() {
            // Rows must have the same class and the same id to count as one row, so a header and a
            // note with equal ids stay distinct. Content changes are then found by data-class
            // equality.
            override fun areItemsTheSame(old: NoteListItem, new: NoteListItem) =
                old.javaClass == new.javaClass && old.id == new.id

            override fun areContentsTheSame(old: NoteListItem, new: NoteListItem) = old == new
        }
    }
}
