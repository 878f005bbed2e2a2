/*
 * Wraps an Android ColorStateList that only this module can read; valueOf makes a single-colour
 * one.
 */
package com.prisania.lpnativelib.util

import android.content.res.ColorStateList

/**
 * Colour for CodeGradientDrawable, built in code.
 */
class CodeColorStateList private constructor(internal val colorStateList: ColorStateList) {

    companion object {
        fun valueOf(color: Int) = CodeColorStateList(ColorStateList.valueOf(color))
    }
}
