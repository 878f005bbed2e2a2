/*
 * Smooth scroller that lines the target's start edge up with the list's start edge horizontally
 * and, when slow is true, spends five times the base time on each pixel.
 */
package com.prisania.lpnativelib.animation.helper

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class SlowScroller(context: Context, val slow:Boolean = false) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        return if (slow){
            5 * super.calculateSpeedPerPixel(displayMetrics)
        }else{
            super.calculateSpeedPerPixel(displayMetrics)
        }
    }
    override fun getHorizontalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }

}
