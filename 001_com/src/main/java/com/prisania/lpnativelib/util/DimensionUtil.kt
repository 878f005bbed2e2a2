package com.prisania.lpnativelib.util

import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * Converts value in the given TypedValue unit (e.g. COMPLEX_UNIT_DIP) to pixels, as Corner needs.
 */
fun getDimensionPixelSize(unit: Int, value: Float, metrics: DisplayMetrics): Float {
    return TypedValue.applyDimension(unit, value, metrics)
}

/**
 * Whole-pixel form for Padding, rounded to the nearest pixel.
 */
fun getDimensionPixelSize(unit: Int, value: Int, metrics: DisplayMetrics): Int {
    return Math.round(TypedValue.applyDimension(unit, value.toFloat(), metrics))
}
