/*
 * Accepts a file when its name, lowercased in the default locale, ends with jpg, png or jpeg; a
 * null file is rejected.
 */
package com.welravia.dialerhidephoto.utils

import java.io.File
import java.io.FileFilter
import java.util.Locale

class ImageFileFilter : FileFilter {
    override fun accept(file: File?): Boolean {
        val imageFormats = arrayOf("jpg", "png", "jpeg")
        for (format in imageFormats) {
            if (file != null) {
                if (file.name != null) {
                    if (file.name.lowercase(Locale.getDefault()).endsWith(format)) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
