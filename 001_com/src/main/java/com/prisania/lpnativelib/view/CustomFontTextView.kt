/*
 * Text view that, on every construction, replaces its typeface with a TrueType font loaded from
 * the app assets at fonts/font_huakang.ttf.
 */
package com.prisania.lpnativelib.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

open class CustomFontTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        typeface = Typeface.createFromAsset(context.assets,"fonts/font_huakang.ttf")
    }

}
