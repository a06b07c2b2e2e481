/*
 * Binds two parallel lists, theme values and their display names, one row per value, and reports
 * taps through OnModeClick. Each bind compares the row's value with selectedModeType, which starts
 * from Preferences.getThemeType. A tap overwrites it before the callback runs.
 */
package com.welravia.dialerhidephoto.mode.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welravia.dialerhidephoto.databinding.ItemModeBinding
import com.welravia.dialerhidephoto.utils.Preferences

/**
 * Lists the theme choices and ticks the chosen one: the saved ThemeType at first, then each
 * tapped row.
 */
class ModeAdapter(
    private val onModeClick: OnModeClick,
    context: Context,
    private val modeType: ArrayList<Int>,
    private val modeTypeName: ArrayList<String>
) : RecyclerView.Adapter<ModeAdapter.ModeViewHolder>() {

    private var selectedModeType: Int? = Preferences.getThemeType(context)

    override fun getItemCount(): Int {
        // The count comes from modeType alone, so modeTypeName needs at least as many entries or
        // binding a row throws.
        return modeType.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModeViewHolder {
        return ModeViewHolder(ItemModeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ModeViewHolder, position: Int) {
        holder.bindData(modeType[position], modeTypeName[position])
    }

    inner class ModeViewHolder(private val binding: ItemModeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(type: Int, name: String) {
            binding.textMode.text = name
            // INVISIBLE rather than GONE keeps the tick's space in the layout whether or not it
            // shows.
            binding.imageDone.visibility = if (type == selectedModeType) View.VISIBLE else View.INVISIBLE
            binding.root.setOnClickListener {
                selectedModeType = type
                onModeClick.onModeClick(type)
            }
        }
    }

    interface OnModeClick {
        fun onModeClick(modeType: Int?)
    }
}
