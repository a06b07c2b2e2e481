/*
 * Builds a vertical picker as a ScrollView around one column of equal-height text rows, with
 * `offset` blank rows at each end so the first and last items can reach the middle row. setItems
 * rebuilds the rows and selects the first item, and setSelection scrolls to a chosen one. While
 * scrolling, onScrollChanged works out which item sits in the middle and recolours the rows, and
 * lifting the finger snaps to that row. onMeasure fixes the height at exactly 2 * offset + 1 rows.
 * Call setOffset before setItems, because the blank rows are only built in setItems.
 */
package com.welravia.dialerhidephoto.view.wheelview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * A vertical picker: the items scroll past a middle row, which is the selected one. [setOffset]
 * is the number of rows shown above and below it.
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs) {

    private val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    /**
     * Each row is 40 dp in pixels, so at density 2.0 a row is 80 px; every scroll position below
     * is a multiple of this.
     */
    private val itemHeight = (40 * resources.displayMetrics.density).toInt()
    private var items: List<String> = emptyList()
    /**
     * Gives the blank rows at each end and the visible rows above and below the middle; the
     * default 1 shows a three-row window.
     */
    private var offset = 1
    /**
     * Indexes items, not container children: child i shows item i - offset.
     */
    private var selectedIndex = 0

    init {
        isVerticalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        addView(container)
    }

    val selectedItem: String
        get() = items.getOrElse(selectedIndex) { "" }

    fun setOffset(offset: Int) {
        // Only the measured height changes here; the blank rows already built stay until setItems
        // runs again.
        this.offset = offset
        requestLayout()
    }

    fun setItems(list: List<String>) {
        // Copied, so later changes to the caller's list cannot shift the rows.
        items = ArrayList(list)
        container.removeAllViews()
        repeat(offset) { container.addView(row("")) }
        items.forEach { container.addView(row(it)) }
        repeat(offset) { container.addView(row("")) }
        setSelection(0)
    }

    fun setSelection(position: Int) {
        // Clamped into range; with no items maxOf(0, -1) gives 0, so the index is 0 and
        // selectedItem returns "".
        selectedIndex = position.coerceIn(0, maxOf(0, items.size - 1))
        refreshRows()
        // Posted so the scroll runs after layout has sized the container. Scrolling to index *
        // itemHeight puts item `index` in the middle row because `offset` blank rows come first;
        // with offset 1 and index 3, y = 3h shows children 3, 4 and 5, and child 4 is item 3.
        post { scrollTo(0, selectedIndex * itemHeight) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // EXACTLY overrides the parent's height spec; offset 2 gives 5 rows, which is 200 dp.
        val height = itemHeight * (offset * 2 + 1)
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Adding half a row before the integer division rounds to the nearest row: with h = 80 and
        // t = 130, (130 + 40) / 80 = 2.
        val index = ((t + itemHeight / 2) / itemHeight).coerceIn(0, maxOf(0, items.size - 1))
        if (index != selectedIndex) {
            selectedIndex = index
            refreshRows()
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val handled = super.onTouchEvent(ev)
        // Settles on the row nearest the middle once the finger lifts.
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            // Uses the selectedIndex that onScrollChanged last set, so the target is always a
            // whole multiple of itemHeight.
            post { smoothScrollTo(0, selectedIndex * itemHeight) }
        }
        return handled
    }

    private fun row(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        textSize = 16f
        setSingleLine()
        // All rows share one fixed height, which the index arithmetic in setSelection and
        // onScrollChanged relies on.
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight)
    }

    /**
     * Highlights the one child whose i - offset equals selectedIndex; blank rows never match,
     * because that value falls below 0 or at or above items.size for them.
     */
    private fun refreshRows() {
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as TextView).setTextColor(
                if (i - offset == selectedIndex) Color.parseColor("#0288D1") else Color.GRAY
            )
        }
    }
}
