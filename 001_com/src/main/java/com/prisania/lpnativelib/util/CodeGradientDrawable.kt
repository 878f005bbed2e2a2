package com.prisania.lpnativelib.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Shape drawable built in code: a solid colour with rounded corners.
 */
object CodeGradientDrawable {

    class Builder(context: Context) {
        private var corner: Corner? = null
        private var solidColor: CodeColorStateList? = null

        fun corner(corner: Corner.Builder): Builder {
            this.corner = corner.build()
            return this
        }

        fun solidColor(color: CodeColorStateList): Builder {
            this.solidColor = color
            return this
        }

        fun build(): Drawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                solidColor?.let { color = it.colorStateList }
                corner?.let { c ->
                    // Per-corner radii win over the single radius when both were set.
                    val radii = c.radii
                    if (radii != null) cornerRadii = radii else cornerRadius = c.radius
                }
            }
        }
    }
}
