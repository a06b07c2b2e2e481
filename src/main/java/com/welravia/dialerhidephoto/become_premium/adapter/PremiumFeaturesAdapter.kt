/*
 * Shows a fixed set of premium features in a RecyclerView, one row per feature, with its name,
 * icon and background image. All three come from parallel lists in Constants that share an index.
 * The adapter hands every holder the whole lists, and each holder picks its own entry by its
 * adapterPosition. Glide loads the icon and the background into their image views.
 */
package com.welravia.dialerhidephoto.become_premium.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.databinding.ItemPremiumFeaturesBinding
import com.welravia.dialerhidephoto.utils.Constants

class PremiumFeaturesAdapter : RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount(): Int {
        // The row count follows the icon list alone, so the background and name lists must hold at
        // least as many entries, or bindData will index past their end.
        return Constants.premiumFeatureIcons.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is PremiumFeaturesViewHolder) {
            // Whole lists are passed on every bind, and the holder selects its entry, so
            // `position` itself is never used here.
            holder.bindData(
                Constants.premiumFeatureBackgrounds,
                Constants.premiumFeatureIcons,
                Constants.premiumFeatureName
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return PremiumFeaturesViewHolder(
            ItemPremiumFeaturesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class PremiumFeaturesViewHolder(private val binding: ItemPremiumFeaturesBinding) :
        ViewHolder(binding.root) {
        fun bindData(
            premiumFeatureBackgrounds: ArrayList<Int>,
            premiumFeatureIcons: ArrayList<Int>,
            premiumFeatureName: ArrayList<String>
        ) {
            binding.textFeatureName.text = premiumFeatureName[adapterPosition]
            // Calling `into` on a recycled view replaces any earlier Glide request still aimed at
            // that view, so a reused row does not flash a previous feature's image.
            Glide.with(binding.imageFeature)
                .load(premiumFeatureIcons[adapterPosition])
                .into(binding.imageFeature)
            Glide.with(binding.imageFeatureBackground)
                .load(premiumFeatureBackgrounds[adapterPosition])
                .into(binding.imageFeatureBackground)
        }
    }
}
