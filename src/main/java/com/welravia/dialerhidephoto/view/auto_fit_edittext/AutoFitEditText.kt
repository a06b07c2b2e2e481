/*
 * Shrinks the font one pixel at a time until the whole text fits between the compound paddings,
 * never below 12sp and never above the inflated size. fitText runs on each text or size change and
 * measures with a copy of the paint, so the view's own paint changes only at setTextSize.
 */
package com.welravia.dialerhidephoto.view.auto_fit_edittext

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText

/** An EditText whose text size shrinks, down to a minimum, so the text fits on one line. */
class AutoFitEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Captured once at construction, so shrinking never lowers the ceiling.
     */
    private val maxTextSize = textSize
    private val minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        fitText()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitText()
    }

    private fun fitText() {
        // Called from the super constructor before the fields are set.
        if (maxTextSize == 0f || minTextSize == 0f) return
        val available = width - compoundPaddingLeft - compoundPaddingRight
        if (available <= 0) return
        val content = text?.toString().orEmpty()
        val measure = TextPaint(paint).apply { textSize = maxTextSize }
        var size = maxTextSize
        // e.g. text 300px wide at size 40 in 250px of room steps down through 39, 38 and so on
        // until it fits or the size reaches the minimum.
        while (size > minTextSize && measure.measureText(content) > available) {
            size -= 1f
            measure.textSize = size
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
