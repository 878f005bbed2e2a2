/*
 * Draws a span as an underlined link in a color given as a color string, and on tap opens the
 * stored URL through an ACTION_VIEW intent. Both setters should run before the span is drawn or
 * clicked, and an empty URL only logs an error.
 */
package com.prisania.lpnativelib.view.span

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View

class MyClickSpan : ClickableSpan() {
    /**
     * 超链接颜色
     */
    private var txtColor: String = "#000000"
    private var webUrl = ""

    fun setTxtColor(color: String) {
        txtColor = color
    }

    fun setWbUrl(url: String) {
        webUrl = url
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
        // one without the leading #.
        ds.color = Color.parseColor(txtColor)
        ds.isUnderlineText = true
    }

    override fun onClick(widget: View) {
        if (!TextUtils.isEmpty(webUrl)) {
            try {
                val uri = Uri.parse(webUrl)
                widget.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Log.e("openBrowser", " url is empty")
        }
    }
}
