/*
 * Draws the theme's list divider drawable between RecyclerView items, below each child in vertical
 * mode or to the right of each child in horizontal mode. getItemOffsets sets aside matching space
 * on that side of every item so the divider does not overlap the next one. The init block reads
 * the drawable from the theme and checks the orientation. When the theme has no divider, the
 * offset is zero and nothing is drawn.
 */
package com.welravia.dialerhidephoto.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(context: Context, orientation: Int) :
    RecyclerView.ItemDecoration() {
    private val mDivider: Drawable?
    private var mOrientation = 0
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Any value other than VERTICAL_LIST takes the horizontal path; setOrientation lets
        // through only the two list constants.
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    private fun drawVertical(c: Canvas?, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts under the child's bottom margin. For example, a child bottom of
            // 200 with an 8px margin and a 2px divider gives bounds from 208 to 210, spanning the
            // parent's width inside its padding.
            val top = child.bottom + params.bottomMargin
            val bottom: Int = top + if (mDivider != null) mDivider.getIntrinsicHeight() else 0
            mDivider?.setBounds(left, top, right, bottom)
            if (c != null) {
                mDivider?.draw(c)
            }
        }
    }

    private fun drawHorizontal(c: Canvas?, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts just past the child's right margin and runs the parent's padded
            // height.
            val left = child.right + params.rightMargin
            val right: Int = left + if (mDivider != null) mDivider.getIntrinsicHeight() else 0
            mDivider?.setBounds(left, top, right, bottom)
            if (c != null) {
                mDivider?.draw(c)
            }
        }
    }

    private fun setOrientation(orientation: Int) {
        // Any other value throws IllegalArgumentException while the decoration is being built.
        require(!(orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST)) { "invalid orientation" }
        mOrientation = orientation
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (mOrientation == VERTICAL_LIST) {
            // Indexed assignment calls Rect.set(left, top, right, bottom), so this is (0, 0, 0,
            // height): only the bottom gets space.
            outRect[0, 0, 0] = if (mDivider != null) mDivider.getIntrinsicHeight() else 0
        } else {
            // This becomes set(0, 0, width, 0), which gives only the right side space.
            outRect[0, 0, if (mDivider != null) mDivider.getIntrinsicWidth() else 0] = 0
        }
    }

    companion object {
        const val HORIZONTAL_LIST = RecyclerView.HORIZONTAL
        const val VERTICAL_LIST = RecyclerView.VERTICAL
        private val ATTRS = intArrayOf(
            android.R.attr.listDivider
        )
    }

    init {
        // ATTRS holds one attribute, so index 0 is listDivider. The TypedArray has to be recycled
        // after the drawable is read from it.
        val array = context.obtainStyledAttributes(ATTRS)
        mDivider = array.getDrawable(0)
        array.recycle()
        setOrientation(orientation)
    }
}
