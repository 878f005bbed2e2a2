/*
 * Holds rounded-corner settings made through the nested Builder, which takes either one radius or
 * four per-corner radii, each given with a unit and turned into a float using the context's
 * display metrics or resources. The Builder keeps both values independently, and its internal
 * build() passes them into a Corner whose fields are readable only inside this module.
 */
package com.prisania.lpnativelib.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.annotation.DimenRes

/**
 * 圆角配置
 */
class Corner private constructor(
    internal val radius: Float,
    internal val radii: FloatArray? = null
) {
    class Builder(context: Context) {
        private val metrics: DisplayMetrics = context.resources.displayMetrics
        private val resources: Resources = context.resources
        private var radius = 0F
        private var radii: FloatArray? = null

        /**
         * 设置圆角半径
         */
        fun radius(
            radius: Float,
            radiusUnit: Int = TypedValue.COMPLEX_UNIT_DIP
        ): Builder {
            // The default unit is dp; the converted value replaces any radius set earlier by
            // either overload.
            this.radius = getDimensionPixelSize(radiusUnit, radius, metrics)
            return this
        }

        fun radius(@DimenRes radiusRes: Int): Builder {
            // getDimension returns the resource in pixels as an unrounded float, already scaled
            // for the display.
            this.radius = resources.getDimension(radiusRes)
            return this
        }

        /**
         * 设置圆角半径
         */
        fun radii(
            topLeftRadius: Float = 0F,
            topLeftRadiusUnit: Int = TypedValue.COMPLEX_UNIT_DIP,
            topRightRadius: Float = 0F,
            topRightRadiusUnit: Int = TypedValue.COMPLEX_UNIT_DIP,
            bottomRightRadius: Float = 0F,
            bottomRightRadiusUnit: Int = TypedValue.COMPLEX_UNIT_DIP,
            bottomLeftRadius: Float = 0F,
            bottomLeftRadiusUnit: Int = TypedValue.COMPLEX_UNIT_DIP
        ): Builder {
            // The eight entries form four pairs, in the order top-left, top-right, bottom-right,
            // bottom-left, and each pair stores one corner's value twice; radii(topRightRadius =
            // 4F) fills indices 2 and 3 and converts 0 for the other corners.
            this.radii = FloatArray(8)
            this.radii?.let {
                it[0] = getDimensionPixelSize(
                    topLeftRadiusUnit,
                    topLeftRadius,
                    metrics
                )
                it[1] = it[0]
                it[2] = getDimensionPixelSize(
                    topRightRadiusUnit,
                    topRightRadius,
                    metrics
                )
                it[3] = it[2]
                it[4] = getDimensionPixelSize(
                    bottomRightRadiusUnit,
                    bottomRightRadius,
                    metrics
                )
                it[5] = it[4]
                it[6] = getDimensionPixelSize(
                    bottomLeftRadiusUnit,
                    bottomLeftRadius,
                    metrics
                )
                it[7] = it[6]
            }
            return this
        }

        internal fun build(): Corner {
            return Corner(radius, radii)
        }

        /**
         * Equality looks only at the radius and the radii contents, not at the context, so
         * builders from different contexts with equal values are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Builder

            if (radius != other.radius) return false
            // The value is copied to a local so that the mutable property can be smart-cast to
            // non-null below.
            val radii = this.radii
            if (radii != null) {
                val otherRadii = other.radii ?: return false
                if (!radii.contentEquals(otherRadii)) return false
            } else if (other.radii != null) return false

            return true
        }

        /**
         * contentHashCode keeps hashing consistent with the content-based equals, and a null radii
         * contributes 0.
         */
        override fun hashCode(): Int {
            var result = radius.hashCode()
            result = 31 * result + (radii?.contentHashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Corner.Builder(radius=$radius, radii=${radii?.contentToString()})"
        }
    }
}
