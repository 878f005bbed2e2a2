package com.prisania.lpnativelib.util

import android.content.res.ColorStateList

/**
 * Colour source of CodeGradientDrawable. valueOf gives one colour for every state.
 */
class CodeColorStateList private constructor(internal val colorStateList: ColorStateList) {
    companion object {
        @JvmStatic
        fun valueOf(color: Int): CodeColorStateList {
            return CodeColorStateList(ColorStateList.valueOf(color))
        }
    }
}
