/*
 * Shapes the rounded background of a home list row from its position in a group. refreshBgView
 * sets the side padding and the four corner radii of a RoundLinearLayout, using pixel sizes
 * computed once and cached in two fields shared by every call.
 */
package com.prisania.lpnativelib.homepage.adapter

import android.content.Context

import com.prisania.lpnativelib.common.roundview.RoundLinearLayout
import com.prisania.lpnativelib.homepage.enums.RecyclerItemPosition
import com.prisania.lpnativelib.util.dip2px

object ProviderHelper {

    /**
     * Both are cached pixel values; zero means not yet computed.
     */
    private var detPadding = 0
    private var cornerRadius = 0

    private fun initParams(context: Context) {
        // Recomputed only while either is still zero, so after the first call the context passed
        // in no longer matters.
        if (detPadding == 0 || cornerRadius == 0) {
            detPadding = dip2px(context, 15f)
            cornerRadius = dip2px(context, 30f)
        }
    }

    fun refreshBgView(itemPosition: RecyclerItemPosition, roundView: RoundLinearLayout) {
        val context = roundView.context
        initParams(context)
        kotlin.run {
            // Each listed case sets all four corners, so a recycled view keeps none from its
            // previous binding. Header rounds only bottom-left and pads the start, footer rounds
            // the right corners and pads the end, both combines them, and middle is square and
            // unpadded. Any other value leaves the view as it was.
            when (itemPosition) {
                RecyclerItemPosition.HEADER -> {//头
                    roundView.setPadding(detPadding, 0, 0, 0)
                    roundView.delegate.cornerRadius_BL = cornerRadius
                    roundView.delegate.cornerRadius_TL = 0
                    roundView.delegate.cornerRadius_TR = 0
                    roundView.delegate.cornerRadius_BR = 0
                }
                RecyclerItemPosition.MIDDLE -> {//中间项
                    roundView.setPadding(0, 0, 0, 0)
                    roundView.delegate.cornerRadius_BL = 0
                    roundView.delegate.cornerRadius_TL = 0
                    roundView.delegate.cornerRadius_TR = 0
                    roundView.delegate.cornerRadius_BR = 0
                }
                RecyclerItemPosition.FOOTER -> {//底
                    roundView.setPadding(0, 0, detPadding, 0)
                    roundView.delegate.cornerRadius_BL = 0
                    roundView.delegate.cornerRadius_TL = 0
                    roundView.delegate.cornerRadius_TR = cornerRadius
                    roundView.delegate.cornerRadius_BR = cornerRadius
                }
                RecyclerItemPosition.BOTH -> {//头&尾
                    roundView.setPadding(detPadding, 0, detPadding, 0)

                    roundView.delegate.cornerRadius_BL = cornerRadius
                    roundView.delegate.cornerRadius_TL = 0
                    roundView.delegate.cornerRadius_TR = cornerRadius
                    roundView.delegate.cornerRadius_BR = cornerRadius
                }
                else -> {
                }
            }

        }
    }
}
