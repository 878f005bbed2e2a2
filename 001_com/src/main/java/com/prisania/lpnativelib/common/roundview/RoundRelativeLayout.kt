/*
 * RelativeLayout whose delegate sets the background once, right after RelativeLayout's
 * constructor, and again after each delegate setter call.
 */
package com.prisania.lpnativelib.common.roundview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/** RelativeLayout whose background RoundViewDelegate draws (colour, corners, stroke). */
open class RoundRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    val delegate = RoundViewDelegate(this, context, attrs)
}
