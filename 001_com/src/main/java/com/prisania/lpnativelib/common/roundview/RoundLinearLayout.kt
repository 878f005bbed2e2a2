package com.prisania.lpnativelib.common.roundview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** LinearLayout whose background RoundViewDelegate draws (colour, corners, stroke). */
open class RoundLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val delegate = RoundViewDelegate(this, context, attrs)
}
