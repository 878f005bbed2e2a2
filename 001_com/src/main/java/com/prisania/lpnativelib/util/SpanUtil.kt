package com.prisania.lpnativelib.util

import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan

/**
 * Appends one blank exactly widthPx pixels wide, whatever the text size around it.
 */
fun SpannableStringBuilder.appendSpace(widthPx: Int): SpannableStringBuilder {
    val start = length
    append(" ")
    setSpan(object : ReplacementSpan() {
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?) = widthPx

        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        }
    }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
