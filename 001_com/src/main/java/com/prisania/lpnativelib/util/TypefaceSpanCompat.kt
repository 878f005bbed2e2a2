/*
 * A span that forces a given Typeface onto text for both drawing and measuring. Any style the old
 * typeface had but the new one lacks is faked with fake bold or a text skew.
 */
package com.prisania.lpnativelib.util

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class TypefaceSpanCompat(private val newType: Typeface) : TypefaceSpan(null as String?) {
    override fun updateDrawState(ds: TextPaint) {
        applyTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeFace(paint, newType)
    }

    private fun applyTypeFace(textPaint: TextPaint, tf: Typeface) {
        val oldStyle = textPaint.typeface?.style ?: 0
        // Keeps the old style bits the new face lacks. Example: old BOLD|ITALIC (3) and new ITALIC
        // (2) give 3 and not 2 = 1, so only bold is faked.
        val deltaStyle = oldStyle and tf.style.inv()
        if (deltaStyle and Typeface.BOLD != 0) {
            textPaint.isFakeBoldText = true
        }
        if (deltaStyle and Typeface.ITALIC != 0) {
            textPaint.textSkewX = -0.25f
        }
        textPaint.typeface = tf
    }
}
