package com.prisania.lpnativelib.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * A GradientDrawable set up in code: a solid colour and the corners of a Corner.Builder. Per-corner
 * radii win over the single radius when both were given.
 */
class CodeGradientDrawable private constructor() : GradientDrawable() {

    class Builder(context: Context) {
        private var solidColor: CodeColorStateList? = null
        private var corner: Corner? = null

        fun solidColor(color: CodeColorStateList): Builder {
            solidColor = color
            return this
        }

        fun corner(corner: Corner.Builder): Builder {
            this.corner = corner.build()
            return this
        }

        fun build(): Drawable {
            return CodeGradientDrawable().apply {
                solidColor?.let { setColor(it.colorStateList) }
                corner?.let {
                    val radii = it.radii
                    if (radii != null) cornerRadii = radii else cornerRadius = it.radius
                }
            }
        }
    }
}
