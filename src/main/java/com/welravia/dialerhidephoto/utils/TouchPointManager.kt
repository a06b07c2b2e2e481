/*
 * Holds one shared touch coordinate in a process-wide instance; a point at (0, 0) counts as not
 * set.
 */
package com.welravia.dialerhidephoto.utils

import android.graphics.Point

class TouchPointManager {
    val point: Point = Point()

    fun setPoint(x: Int, y: Int) {
        point.set(x, y)
    }

    fun hasValidPoint(): Boolean {
        return point.x != 0 || point.y != 0
    }

    companion object {
        val instance: TouchPointManager = TouchPointManager()
    }
}
