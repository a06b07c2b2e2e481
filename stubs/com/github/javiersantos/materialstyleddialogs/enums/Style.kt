// Replacement for MaterialStyledDialogs' Style: the header styles the app uses.
package com.github.javiersantos.materialstyleddialogs.enums

enum class Style { HEADER_WITH_TITLE }
