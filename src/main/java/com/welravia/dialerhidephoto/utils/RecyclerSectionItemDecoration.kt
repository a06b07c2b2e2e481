/*
 * Draws section headers over a RecyclerView by painting one inflated header view onto the canvas,
 * rather than adding header rows to the adapter. getItemOffsets leaves a headerOffset-tall gap
 * above each item the callback marks as a section start. onDrawOver inflates and measures the
 * header once, then for each visible child sets its title and draws it into that gap. When sticky
 * is true, headers are clamped to y = 0, so the topmost one stays pinned while its section scrolls
 * under it.
 */
package com.welravia.dialerhidephoto.utils

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welravia.dialerhidephoto.R

class RecyclerSectionItemDecoration(
    private val headerOffset: Int,
    private val sticky: Boolean,
    private val sectionCallback: SectionCallback
) :
    RecyclerView.ItemDecoration() {
    /**
     * Inflated on the first onDrawOver and reused for every header drawn; header is its text view,
     * retitled before each draw.
     */
    private var headerView: View? = null
    private var header: TextView? = null

    interface SectionCallback {
        fun isSection(position: Int): Boolean
        fun getSectionHeader(position: Int): CharSequence?
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // This can be RecyclerView.NO_POSITION (-1) for a child being animated out, so isSection
        // and getSectionHeader must accept -1.
        val pos: Int = parent.getChildAdapterPosition(view)
        if (sectionCallback.isSection(pos)) {
            // The header is drawn headerOffset-independent at child.top minus its own measured
            // height, so this offset should match that height or the header overlaps the item or
            // leaves a gap.
            outRect.top = headerOffset
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The header is measured only here, so its width stays the RecyclerView width at first
        // draw even if the list is resized later.
        if (headerView == null) {
            headerView = inflateHeaderView(parent)
            header = headerView?.findViewById<View>(R.id.text_contact_latter) as TextView
            fixLayoutSize(headerView, parent)
        }
        // Starting from "" means the first visible child with a non-empty title always gets a
        // header; in sticky mode that is the one pinned at the top.
        var previousHeader: CharSequence = ""
        for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i)
            val position: Int = parent.getChildAdapterPosition(child)
            val title = sectionCallback.getSectionHeader(position)
            if (title != null) {
                header?.setText(title)
                // Children in the same section as the last drawn header are skipped unless the
                // callback marks them as a section start.
                if (previousHeader != title || sectionCallback.isSection(position)) {
                    drawHeader(c, child, headerView)
                    previousHeader = title
                }
            }
        }
    }

    private fun drawHeader(c: Canvas, child: View, headerView: View?) {
        // save and restore keep each translation from shifting later headers or other drawing on
        // this canvas.
        c.save()
        if (sticky) {
            // Example: with header height 40, a child at top 25 gives max(0, -15) = 0, so the
            // header stays pinned; a child at top 100 gives 60.
            c.translate(
                0f,
                Math.max(0, child.top - (headerView?.height ?: 0)).toFloat()
            )
        } else {
            // With the same numbers, top 25 gives -15, so the header scrolls partly off the top
            // along with its item.
            c.translate(0f, (child.top - (headerView?.height ?: 0)).toFloat())
        }
        headerView?.draw(c)
        c.restore()
    }

    private fun inflateHeaderView(parent: RecyclerView): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_contact_list_header, parent, false)
    }

    /**
     * Measures the header view to make sure its size is greater than 0 and will be drawn
     */
    private fun fixLayoutSize(view: View?, parent: ViewGroup) {

        // Specs for parent (RecyclerView)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // UNSPECIFIED lets the header take its own wrap height, while the width is forced to the
        // RecyclerView width minus padding.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        // Specs for children (headers)
        var childWidthSpec: Int? = null
        var childHeightSpec: Int? = null
        // Inflating with the parent and attachToRoot false gives the view layout params from the
        // RecyclerView, so this branch runs for the header from inflateHeaderView.
        if (view != null && view.layoutParams != null) {
            childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.paddingLeft + parent.paddingRight,
                view!!.layoutParams.width
            )
        }
        if (view != null && view.layoutParams != null) {
            childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.paddingTop + parent.paddingBottom,
                view!!.layoutParams.height
            )
        }
        if (childHeightSpec != null && childWidthSpec != null && view != null) {
            view.measure(childWidthSpec!!, childHeightSpec!!)
        }
        // Layout at (0, 0) only gives the view its bounds; where it appears on screen comes from
        // the canvas translation in drawHeader.
        view?.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
