/*
 * Turns four padding values, each with its own TypedValue unit, into an immutable Padding by
 * passing each value, its unit and the display metrics of the builder's context to
 * getDimensionPixelSize. build is internal, so only this module creates a Padding. Builder
 * equality and hashing compare only the four converted sides, not the metrics.
 */
package com.prisania.lpnativelib.util

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue

class Padding private constructor(
    internal val top: Int, internal val bottom: Int, internal val left: Int, internal val right: Int
) {
    class Builder(context: Context) {

        private var top: Int = 0
        private var bottom: Int = 0
        private var left: Int = 0
        private var right: Int = 0

        private val metrics: DisplayMetrics = context.resources.displayMetrics

        @JvmOverloads
        fun setPadding(
            top: Int = 0,
            topUnit: Int = TypedValue.COMPLEX_UNIT_DIP,
            bottom: Int = 0,
            bottomUnit: Int = TypedValue.COMPLEX_UNIT_DIP,
            left: Int = 0,
            leftUnit: Int = TypedValue.COMPLEX_UNIT_DIP,
            right: Int = 0,
            rightUnit: Int = TypedValue.COMPLEX_UNIT_DIP
        ): Builder {
            // Each call overwrites all four sides, so a side left out of a later call resets to 0
            // rather than keeping an earlier value.
            this.top = getDimensionPixelSize(topUnit, top, metrics)
            this.bottom = getDimensionPixelSize(bottomUnit, bottom, metrics)
            this.left = getDimensionPixelSize(leftUnit, left, metrics)
            this.right = getDimensionPixelSize(rightUnit, right, metrics)
            return this
        }

        internal fun build() = Padding(top, bottom, left, right)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Builder

            if (top != other.top) return false
            if (bottom != other.bottom) return false
            if (left != other.left) return false
            return right == other.right
        }

        override fun hashCode(): Int {
            // Order of sides matters: top=1 with the rest 0 gives 29791, while right=1 alone gives
            // 1.
            return ((top * 31 + bottom) * 31 + left) * 31 + right
        }

        override fun toString(): String {
            return "Padding.Builder(top=$top, bottom=$bottom, left=$left, right=$right)"
        }
    }
}
