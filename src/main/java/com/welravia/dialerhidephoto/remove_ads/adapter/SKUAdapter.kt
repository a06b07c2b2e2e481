/*
 * Shows billing SKU details in a RecyclerView and tracks one selected row, highlighting it and
 * reporting each selection through the OnSKUSelect callback. The init block preselects the last
 * item and reports it at once, so the callback must be ready before the adapter is built. Clicks
 * update the shared selectedSKuPosition and redraw every row.
 */
package com.welravia.dialerhidephoto.remove_ads.adapter

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.SkuDetails
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.ItemSkuListBinding

class SKUAdapter(
    private val skuDetailsList: List<SkuDetails>?,
    private val onSKUSelect: OnSKUSelect
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selectedSKuPosition = 0

    init {
        // The last SKU is selected by default
        selectedSKuPosition = (skuDetailsList?.size ?: 1) - 1
        // The check keeps a null or empty list from being indexed and reporting anything.
        if (!skuDetailsList.isNullOrEmpty()) {
            onSKUSelect.onSKUSelect(skuDetailsList[selectedSKuPosition])
        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return skuDetailsList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SKUsViewHolder) {
            holder.bindData(skuDetailsList?.get(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSkuListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SKUsViewHolder(binding)
    }

    interface OnSKUSelect {
        fun onSKUSelect(skuDetails: SkuDetails?)
    }

    inner class SKUsViewHolder(private val binding: ItemSkuListBinding) : RecyclerView.ViewHolder(binding.root){
        fun bindData(skuDetails: SkuDetails?) {
            binding.textName.text = skuDetails?.description
            binding.textAmount.text = "${skuDetails?.priceCurrencyCode} ${skuDetails?.price}"
            // Rows are recycled, so both branches set every styled view; otherwise a reused row
            // could keep the accent colours or check icon from an earlier bind.
            if (adapterPosition == selectedSKuPosition) {
                binding.layoutBackground.background = ColorDrawable(binding.layoutBackground.context.getColor(R.color.colorAccent))
                binding.textName.setTextColor(binding.textName.context.getColor(R.color.white))
                binding.textAmount.setTextColor(binding.textAmount.context.getColor(R.color.white))
                binding.imageSelected.setImageResource(R.drawable.ic_done_white_24dp)
            } else {
                binding.layoutBackground.background = ColorDrawable(binding.layoutBackground.context.getColor(R.color.card_color))
                binding.textName.setTextColor(binding.textName.context.getColor(R.color.colorAccent))
                binding.textAmount.setTextColor(binding.textAmount.context.getColor(R.color.colorAccent))
                binding.imageSelected.setImageDrawable(null)
            }
            binding.root.setOnClickListener {
                // Every row is redrawn so the row that was selected before loses its highlight.
                selectedSKuPosition = adapterPosition
                notifyDataSetChanged()
                onSKUSelect.onSKUSelect(skuDetails)
            }
        }

    }
}
