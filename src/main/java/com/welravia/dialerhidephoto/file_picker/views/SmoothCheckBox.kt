/*
 * Draws a round toggle and implements Checkable, so callers can read and set its state like any
 * checkable widget. The click listener set at construction runs toggle, which goes through
 * setChecked; that redraws only when the value changes. onDraw then reads the flag to choose a
 * filled or an outlined circle and whether to stroke the tick. One Paint serves both shapes, so
 * each draw sets its style and color before using it.
 */
package com.welravia.dialerhidephoto.file_picker.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

/** A round check box: a filled circle with a tick when checked, an outline when not. Tap toggles. */
class SmoothCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    private var checked = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
    }
    private val tick = Path()

    init {
        isClickable = true
        setOnClickListener { toggle() }
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        if (this.checked == checked) return
        this.checked = checked
        invalidate()
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // The stroke width is taken off the smaller half side so the outline stays inside the
        // view: a 48 by 40 px view with a 6 px stroke gets a radius of 20 − 6 = 14.
        val radius = minOf(cx, cy) - paint.strokeWidth
        paint.style = if (checked) Paint.Style.FILL else Paint.Style.STROKE
        paint.color = if (checked) Color.rgb(0x21, 0x96, 0xF3) else Color.LTGRAY
        canvas.drawCircle(cx, cy, radius, paint)
        if (checked) {
            tick.reset()
            tick.moveTo(cx - radius / 2, cy)
            tick.lineTo(cx - radius / 8, cy + radius / 3)
            tick.lineTo(cx + radius / 2, cy - radius / 3)
            paint.style = Paint.Style.STROKE
            paint.color = Color.WHITE
            canvas.drawPath(tick, paint)
        }
    }
}
