/*
 * Holds an optional icon drawable and resolved activity info, both null until set.
 */
package com.welravia.dialerhidephoto.contact_detail

import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable

class Entry {
    var icon: Drawable? = null
    var bestResolve: ResolveInfo? = null
}
