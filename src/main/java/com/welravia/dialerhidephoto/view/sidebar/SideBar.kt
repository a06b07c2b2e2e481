/*
 * Draws 27 index labels in equal cells down the view's height and maps the y position of a touch
 * to a cell. dispatchTouchEvent consumes every event and highlights the touched label. It calls
 * the listener only when the touched index changes, and lifting or cancelling the touch clears the
 * highlight.
 */
package com.welravia.dialerhidephoto.view.sidebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/** A vertical A-Z index; touching or dragging over it reports the letter under the finger. */
class SideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(s: String?)
    }

    private var listener: OnTouchingLetterChangedListener? = null
    /**
     * Index of the highlighted label, or -1 for none.
     */
    private var chosen = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
    }

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = height.toFloat() / LETTERS.size
        LETTERS.forEachIndexed { i, letter ->
            paint.color = if (i == chosen) Color.GRAY else Color.rgb(0x21, 0x96, 0xF3)
            paint.isFakeBoldText = i == chosen
            // The baseline sits half the text size below the cell centre, which roughly centres
            // the label vertically.
            canvas.drawText(letter, width / 2f, cell * i + (cell + paint.textSize) / 2, paint)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // e.g. y = 250 on a bar 540px tall gives 250 / 540 * 27 = 12.5, so index 12, "M"; y at or
        // below the bottom gives 27 or more and is ignored.
        val index = (event.y / height * LETTERS.size).toInt()
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> chosen = -1
            else -> if (index != chosen && index in LETTERS.indices) {
                chosen = index
                listener?.onTouchingLetterChanged(LETTERS[index])
            }
        }
        invalidate()
        return true
    }

    companion object {
        private val LETTERS = arrayOf(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
        )
    }
}
