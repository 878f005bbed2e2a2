/*
 * Text view whose delegate redraws the background once at construction from the RoundView
 * attributes, then after every delegate setter call.
 */
package com.prisania.lpnativelib.common.roundview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** AppCompatTextView whose background RoundViewDelegate draws (colour, corners, stroke). */
open class RoundTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    val delegate = RoundViewDelegate(this, context, attrs)
}
