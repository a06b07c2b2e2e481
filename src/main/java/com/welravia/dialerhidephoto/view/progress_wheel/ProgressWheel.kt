/*
 * Draws a 270-degree stroked arc and moves its start angle 6 degrees each frame. onDraw itself
 * requests the next frame while the view is shown, so the arc spins without an animator.
 */
package com.welravia.dialerhidephoto.view.progress_wheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** An indeterminate progress indicator: an arc spinning round a circle while the view is shown. */
class ProgressWheel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val barWidth = 4 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = barWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.rgb(0x21, 0x96, 0xF3)
    }
    private val bounds = RectF()
    private var angle = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by half the stroke width keeps the stroke, which is centred on the oval,
        // inside the padded bounds.
        val inset = barWidth / 2
        bounds.set(
            paddingLeft + inset, paddingTop + inset,
            width - paddingRight - inset, height - paddingBottom - inset
        )
        canvas.drawArc(bounds, angle, ARC_SWEEP, false, paint)
        if (isShown) {
            // Wraps at 360, so 60 frames make one full turn.
            angle = (angle + STEP) % 360f
            postInvalidateOnAnimation()
        }
    }

    companion object {
        private const val ARC_SWEEP = 270f
        private const val STEP = 6f
    }
}
