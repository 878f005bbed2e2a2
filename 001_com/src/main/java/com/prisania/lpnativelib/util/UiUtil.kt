/*
 * Shared UI helpers covering dp/px conversion, screen size, view visibility, toasts, a loading
 * dialog, task logging, and spans for links, colored text and fixed-width gaps. Most helpers exist
 * both as an extension and as a plain function. The plain form takes the receiver as its first
 * argument, so both would compile to the same static JVM signature. @JvmName gives one of each
 * pair a distinct name so they do not clash.
 */
package com.prisania.lpnativelib.util

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ReplacementSpan
import android.util.Log
import android.view.View
import android.widget.Toast

import com.prisania.lpnativelib.view.LoadingDialog
import com.prisania.lpnativelib.view.span.MyClickSpan

/*
界面通用
 */

fun dip2px(ctx: Context, dpValue: Float): Int {
    val scale = ctx.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 is 27.5 + 0.5 = 28px.
    return (dpValue * scale + 0.5f).toInt()
}

fun Context.px2dip(pxValue: Float): Int {
    val scale = resources.displayMetrics.density
    // Rounds the same way: 28px at density 2.75 is about 10.18, plus 0.5, which truncates to 10dp.
    return (pxValue / scale + 0.5f).toInt()
}


fun Context.getScreenWidth(): Int {
    val wm = resources.displayMetrics
    return wm.widthPixels
}

fun Context.getScreenHight(): Int {
    val dm = resources.displayMetrics
    return dm.heightPixels
}

/**
 * Renamed because the extension getScreenWidth already compiles to a static
 * getScreenWidth(Context).
 */
@JvmName("getScreenWidthOf")
fun getScreenWidth(ctx: Context): Int = ctx.getScreenWidth()

@JvmName("getScreenHightOf")
fun getScreenHight(ctx: Context): Int = ctx.getScreenHight()

/**
 * True shows the view. False uses GONE, which frees the layout space, unlike
 * setVisibleOrInvisible's INVISIBLE.
 */
fun View.setVisibleOrGone(show: Boolean) {
    // False uses GONE, which frees the layout space, unlike setVisibleOrInvisible's INVISIBLE.
    if (show) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

fun View.setVisibleOrInvisible(show: Boolean) {
    // False uses INVISIBLE, so the view keeps its layout space while hidden.
    if (show) {
        visibility = View.VISIBLE
    } else {
        visibility = View.INVISIBLE
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

// Plain-function forms of the view helpers above, for callers that pass the view.
@JvmName("setVisibleOrGoneOf")
fun setVisibleOrGone(view: View, show: Boolean) = view.setVisibleOrGone(show)

@JvmName("setVisibleOrInvisibleOf")
fun setVisibleOrInvisible(view: View, show: Boolean) = view.setVisibleOrInvisible(show)

@JvmName("goneOf")
fun gone(view: View) = view.gone()

@JvmName("visibleOf")
fun visible(view: View) = view.visible()

/**
 * True only for VISIBLE; both INVISIBLE and GONE read as false.
 */
val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

fun makeToast(ctx:Context,content:String){
    Toast.makeText(ctx,content,Toast.LENGTH_SHORT).show()
}

/**
 * The extension just delegates to the plain makeToast; its JvmName avoids the identical static
 * signature.
 */
@JvmName("makeToastOf")
fun Context.makeToast(content: String) = makeToast(this, content)

fun makeWaitingDialog(ctx: Context, cancleAble:Boolean = true):Dialog{
    // Cancelable by default, so the back key dismisses it unless false is passed.
    return LoadingDialog(ctx).apply { setCancelable(cancleAble) }
}

fun printTask(actv : Activity) {
    val activityManager = actv.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Each getRunningTasks call returns at most 100 entries.
    val runningTaskSize = activityManager.getRunningTasks(100).size

    val runningTaskInfos = activityManager.getRunningTasks(100)
    Log.i("onResume", "TaskUtil activity runing task number is:$runningTaskSize")

    if (runningTaskSize > 0) {
        for (i in 0 until runningTaskSize) {
            Log.i("onResume", (
                    "\n TaskUtil baseActivity is:" + runningTaskInfos[i].baseActivity!!.className
                    + "\n  TaskUtil numActivities is：" + runningTaskInfos[i].numActivities
                    + "\n  TaskUtil topActivity is:" + runningTaskInfos[i].topActivity!!.className))
        }
    }
}


fun buildWebUrlClickSpan(content: String, color: String, url: String): SpannableString? {
    var s: SpannableString? = null
    // Empty content yields null rather than an empty span, so callers must handle null.
    if (!TextUtils.isEmpty(content)) {
        s = SpannableString(content)
        val span = MyClickSpan()
        span.setTxtColor(color)
        span.setWbUrl(url)
        // The click span covers the whole text; the color and target URL are handed to
        // MyClickSpan.
        s!!.setSpan(span, 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return s

}


fun buildColorfulStrSpan(userName: String, color: String): SpannableString? {
    var s: SpannableString? = null
    if (!TextUtils.isEmpty(userName)) {
        s = SpannableString(userName)
        // Color.parseColor throws IllegalArgumentException when color is not a recognised color
        // string such as "#RRGGBB".
        s!!.setSpan(ForegroundColorSpan(Color.parseColor(color)), 0, userName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return s
}

/**
 * Appends a blank exactly px pixels wide, whatever the text size.
 */
fun SpannableStringBuilder.appendSpace(px: Int): SpannableStringBuilder {
    // Captured before appending, so the span covers exactly the one new character.
    val start = length
    append(" ")
    setSpan(object : ReplacementSpan() {
        // getSize reports px as the width and draw paints nothing, so the space shows as an empty
        // gap of px pixels at any text size.
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?) = px

        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {}
    }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun View.fastClick(timeOffset:Int = 200,block: (View) -> Unit){
    // Replaces any click listener already set on the view; timeOffset and block are passed on to
    // FastClickListener.
    this.setOnClickListener(object: FastClickListener(timeOffset,block){})
}

@JvmName("fastClickOf")
fun fastClick(view: View, timeOffset: Int = 200, block: (View) -> Unit) = view.fastClick(timeOffset, block)


/**
 * Top-level mutable value, one per process, starting at 0.
 */
var startClickTime = 0L
