/*
 * Lists subscription SKUs from the billing library as selectable cards, with exactly one
 * highlighted. The adapter and its inner holders share the selected index `selectedSKu`.
 * Construction preselects the last SKU and reports it to the listener at once. A click stores the
 * new index, redraws every row and reports the clicked SkuDetails. The caller therefore learns the
 * current choice both when the adapter is created and on every tap.
 */
package com.welravia.dialerhidephoto.become_premium.adapter

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.android.billingclient.api.SkuDetails
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.ItemSkuListNewBinding
import com.welravia.dialerhidephoto.utils.FunctionHelper

class SKUAdapter(_skuDetailsList: List<SkuDetails>, private val onSKUSelect: OnSKUSelect) :
    RecyclerView.Adapter<ViewHolder>() {

    private val skuDetailsList: List<SkuDetails> = _skuDetailsList
    /**
     * Index into skuDetailsList of the highlighted row; it is read during bind and written from
     * click listeners.
     */
    private var selectedSKu = 0

    /**
     * With an empty list this index becomes -1 and the lookup below throws, so callers must pass
     * at least one SKU. The listener also fires inside the constructor, before the adapter is
     * attached to any view.
     */
    init {
        // The last SKU is selected by default
        selectedSKu = skuDetailsList.size - 1
        onSKUSelect.onSKUSelect(skuDetailsList[selectedSKu])
    }

    override fun getItemCount(): Int {
        return skuDetailsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is SKUsViewHolder) {
            holder.bindData(skuDetailsList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return SKUsViewHolder(
            ItemSkuListNewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Inner so that holders can read and set selectedSKu and call notifyDataSetChanged on the
     * enclosing adapter.
     */
    inner class SKUsViewHolder(private val binding: ItemSkuListNewBinding) :
        ViewHolder(binding.root) {

        fun bindData(skuDetails: SkuDetails) {
            // Both texts show the same readable period, but textType adds a leading slash so it
            // reads as a suffix to the price.
            binding.textType.text =
                "/" + FunctionHelper.getHumanReadableSubscriptionString(skuDetails.subscriptionPeriod)
            binding.textName.text = "${
                FunctionHelper.getHumanReadableSubscriptionString(skuDetails.subscriptionPeriod)
            }"
            // Currency code and the formatted price string are joined with one space.
            binding.textAmount.text = "${skuDetails.priceCurrencyCode} ${skuDetails.price}"
            // Both branches set the background, all three text colours and the check icon, so a
            // recycled view keeps no styling from its previous row.
            if (adapterPosition == selectedSKu) {
                binding.layoutBackground.background = ColorDrawable(
                    binding.layoutBackground.context.getColor(
                        R.color.colorAccent
                    )
                )
                binding.textName.setTextColor(binding.textName.context.getColor(R.color.white))
                binding.textAmount.setTextColor(binding.textAmount.context.getColor(R.color.white))
                binding.textType.setTextColor(binding.textType.context.getColor(R.color.white))
                binding.imageSelected.setImageResource(R.drawable.ic_done_white_24dp)
            } else {
                binding.layoutBackground.background = ColorDrawable(
                    binding.layoutBackground.context.getColor(
                        R.color.card_color
                    )
                )
                binding.textName.setTextColor(binding.textName.context.getColor(R.color.colorAccent))
                binding.textAmount.setTextColor(binding.textAmount.context.getColor(R.color.colorAccent))
                binding.textType.setTextColor(binding.textType.context.getColor(R.color.colorAccent))
                binding.imageSelected.setImageDrawable(null)
            }

            // The listener is set again on each bind, so it captures this row's current
            // skuDetails.
            binding.root.setOnClickListener {
                selectedSKu = adapterPosition
                // A full refresh is needed because the previously selected row must also lose its
                // highlight.
                notifyDataSetChanged()
                // The callback fires even when the already selected row is tapped again.
                onSKUSelect.onSKUSelect(skuDetails)
            }
        }
    }

    interface OnSKUSelect {
        fun onSKUSelect(skuDetails: SkuDetails)
    }
}
