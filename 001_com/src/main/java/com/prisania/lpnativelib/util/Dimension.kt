/*
 * Converts values in a TypedValue unit to pixels using the given display metrics.
 */
package com.prisania.lpnativelib.util

import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * value in the given TypedValue unit, in pixels.
 */
fun getDimensionPixelSize(unit: Int, value: Float, metrics: DisplayMetrics): Float {
    return TypedValue.applyDimension(unit, value, metrics)
}

fun getDimensionPixelSize(unit: Int, value: Int, metrics: DisplayMetrics): Int {
    // Truncates toward zero: 3 dp at density 1.5 is 4.5, returned as 4.
    return TypedValue.applyDimension(unit, value.toFloat(), metrics).toInt()
}
