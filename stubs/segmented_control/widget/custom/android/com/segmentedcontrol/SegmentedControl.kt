// Replacement for the SegmentedControl widget: a row of text segments (from android:entries in the
// layout) of which one is selected; a tap or setSelectedSegment selects one and tells the
// listeners (the old segment unselected, the new one selected, or reselected).
package segmented_control.widget.custom.android.com.segmentedcontrol

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class SegmentedControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val segments = mutableListOf<SegmentViewHolder>()
    private val listeners = mutableListOf<OnSegmentSelectedListener>()
    private var selected: SegmentViewHolder? = null
    private val accent: Int

    init {
        orientation = HORIZONTAL
        val value = TypedValue()
        accent = if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)) value.data else Color.DKGRAY
        background = GradientDrawable().apply { setStroke(dp(1), accent); cornerRadius = dp(6).toFloat() }
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.entries))
        a.getTextArray(0)?.forEach { addSegment(it) }
        a.recycle()
    }

    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    private fun addSegment(text: CharSequence) {
        val view = TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            setPadding(dp(12), dp(6), dp(12), dp(6))
        }
        val holder = SegmentViewHolder(view, segments.size)
        view.setOnClickListener { select(holder) }
        segments += holder
        addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        paint(holder)
    }

    private fun paint(holder: SegmentViewHolder) {
        val on = holder === selected
        holder.view.setTextColor(if (on) Color.WHITE else accent)
        holder.view.setBackgroundColor(if (on) accent else Color.TRANSPARENT)
    }

    private fun select(holder: SegmentViewHolder) {
        val old = selected
        selected = holder
        if (old != null && old !== holder) {
            paint(old)
            listeners.forEach { it.onSegmentSelected(old, false, false) }
        }
        paint(holder)
        listeners.forEach { it.onSegmentSelected(holder, true, old === holder) }
    }

    fun setSelectedSegment(position: Int) {
        segments.getOrNull(position)?.let { select(it) }
    }

    fun addOnSegmentSelectListener(listener: OnSegmentSelectedListener) {
        listeners += listener
    }

    class SegmentViewHolder internal constructor(internal val view: TextView, private val position: Int) {
        fun getAbsolutePosition(): Int = position
    }

    fun interface OnSegmentSelectedListener {
        fun onSegmentSelected(segmentViewHolder: SegmentViewHolder?, isSelected: Boolean, isReselected: Boolean)
    }
}
