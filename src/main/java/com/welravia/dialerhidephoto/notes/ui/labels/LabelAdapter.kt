/*
 * Shows labels in a RecyclerView. Each row has the label name, a marker when the label is hidden,
 * and in select mode a checkbox image showing whether it is selected. Clicks and long clicks on a
 * row call the given callbacks with that row's item. DIFF matches rows by label id, so a renamed
 * or reselected label updates its row in place.
 */
package com.welravia.dialerhidephoto.notes.ui.labels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welravia.dialerhidephoto.databinding.ItemLabelBinding

class LabelAdapter(
    private val selectMode: Boolean,
    private val onClick: (LabelViewModel.LabelItem) -> Unit,
    private val onLongClick: (LabelViewModel.LabelItem) -> Unit,
) : ListAdapter<LabelViewModel.LabelItem, LabelAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.labelTxv.text = item.label.name
        // GONE, rather than INVISIBLE, takes the marker's space out of the row.
        binding.hiddenImv.visibility = if (item.label.hidden) View.VISIBLE else View.GONE
        // Outside select mode labelImv is not touched, so it keeps the image from its layout.
        if (selectMode) {
            binding.labelImv.setImageResource(
                if (item.selected) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background
            )
        }
        // The listeners are set again on each bind, so a recycled row never reports the item it
        // showed before.
        binding.labelLayout.setOnClickListener { onClick(item) }
        binding.labelLayout.setOnLongClickListener {
            onLongClick(item)
            // Returning true consumes the long click, so a plain click does not fire after it.
            true
        }
    }

    class ViewHolder(val binding: ItemLabelBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<LabelViewModel.LabelItem>() {
            // Matching by id lets a label with a new name or selection count as the same row.
            override fun areItemsTheSame(old: LabelViewModel.LabelItem, new: LabelViewModel.LabelItem) =
                old.label.id == new.label.id

            // Uses LabelItem equality to decide whether a matched row must be rebound.
            override fun areContentsTheSame(old: LabelViewModel.LabelItem, new: LabelViewModel.LabelItem) = old == new
        }
    }
}
