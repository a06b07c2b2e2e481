// Replacement for MaterialStyledDialogs: Builder.show() builds and shows a MaterialAlertDialog with
// the title on a coloured header, the description (scrolls when long), positive/negative buttons
// that call back with the afollestad MaterialDialog and DialogAction.
package com.github.javiersantos.materialstyleddialogs

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.github.javiersantos.materialstyleddialogs.enums.Style
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MaterialStyledDialog private constructor() {
    class Builder(private val context: Context?) {
        private var title: CharSequence? = null
        private var description: CharSequence? = null
        private var cancelable = true
        private var style = Style.HEADER_WITH_TITLE
        private var headerColor = 0
        private var positiveText: CharSequence? = null
        private var negativeText: CharSequence? = null
        private var onPositive: MaterialDialog.SingleButtonCallback? = null
        private var onNegative: MaterialDialog.SingleButtonCallback? = null

        fun setTitle(@StringRes title: Int) = apply { this.title = context?.getString(title) }
        fun setTitle(title: CharSequence?) = apply { this.title = title }
        fun setDescription(description: CharSequence?) = apply { this.description = description }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setStyle(style: Style) = apply { this.style = style }
        fun setHeaderColor(@ColorRes color: Int) = apply { headerColor = color }

        /** The description already scrolls inside the dialog, whatever its length. */
        fun setScrollable(scrollable: Boolean, maxLines: Int) = this
        fun setPositiveText(text: CharSequence?) = apply { positiveText = text }
        fun setNegativeText(text: CharSequence?) = apply { negativeText = text }
        fun onPositive(callback: MaterialDialog.SingleButtonCallback) = apply { onPositive = callback }
        fun onNegative(callback: MaterialDialog.SingleButtonCallback) = apply { onNegative = callback }

        fun show(): MaterialDialog {
            val context = requireNotNull(context) { "MaterialStyledDialog needs a context" }
            val builder = MaterialAlertDialogBuilder(context).setMessage(description).setCancelable(cancelable)
            // With no header colour set, this stub shows a plain dialog title, whereas the library
            // still draws a header in a default colour.
            if (style == Style.HEADER_WITH_TITLE && headerColor != 0) {
                val padding = (24 * context.resources.displayMetrics.density).toInt()
                builder.setCustomTitle(TextView(context).apply {
                    text = title
                    textSize = 20f
                    setTextColor(Color.WHITE)
                    setBackgroundColor(ContextCompat.getColor(context, headerColor))
                    setPadding(padding, padding, padding, padding / 2)
                })
            } else {
                builder.setTitle(title)
            }
            positiveText?.let { builder.setPositiveButton(it) { d, _ -> onPositive?.onClick(MaterialDialog(d), DialogAction.POSITIVE) } }
            negativeText?.let { builder.setNegativeButton(it) { d, _ -> onNegative?.onClick(MaterialDialog(d), DialogAction.NEGATIVE) } }
            return MaterialDialog(builder.show())
        }
    }
}
