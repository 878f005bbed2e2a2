/*
 * Maps a category bean and a checked flag to the icon and text colour to draw, and exposes the
 * bean's name and background cover. Checked state uses opaque white; unchecked uses the same white
 * with 0xCC alpha.
 */
package com.prisania.lpnativelib.homepage.helper

import android.graphics.Color

import com.prisania.lpnativelib.homepage.bean.TypeChooseBean

object TypeChooseHelper {
    private var COLOR_UNCHECK = Color.parseColor("#ccffffff")
    private const val COLOR_CHECK = Color.WHITE

    /**
     * checkState defaults to false, so calls without it get the unchecked icon.
     */
    fun getCurrentIcon(typeBean: TypeChooseBean, checkState: Boolean = false): Int {
        if (checkState)
            return typeBean.iconCheck
        return typeBean.iconUnCheck
    }

    fun getCurrentTxtColor(typeBean: TypeChooseBean, checkState: Boolean = false): Int {
        if (checkState)
            return COLOR_CHECK
        return COLOR_UNCHECK
    }
    fun getTypeName(typeBean: TypeChooseBean): String {
        return typeBean.name
    }
    fun getBgCover(typeBean: TypeChooseBean) : Int {
        return typeBean.bgCover
    }
}
