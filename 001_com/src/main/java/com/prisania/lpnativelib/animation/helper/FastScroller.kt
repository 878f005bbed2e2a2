/*
 * Quick smooth scroller that lines the target's start edge up with the list's start edge when
 * scrolling horizontally.
 */
package com.prisania.lpnativelib.animation.helper

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class FastScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // At 480 dpi this is about 0.0104 ms per pixel, so 1000 pixels take about 10 ms.
        return 5f / displayMetrics.densityDpi
    }
    override fun getHorizontalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }

}
