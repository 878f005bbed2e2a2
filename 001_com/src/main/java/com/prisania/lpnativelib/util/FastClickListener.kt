/*
 * Click listener that runs action only if more than timeOffset milliseconds (default 200) have
 * passed since startClickTime, then resets it.
 */
package com.prisania.lpnativelib.util

import android.view.View

open class FastClickListener(
    private val timeOffset: Int = 200,
    private val action: (view: View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 使用全局的上次点击时间，防止短时间内重复点击
        if (System.currentTimeMillis() - startClickTime > timeOffset) {
            startClickTime = System.currentTimeMillis()
            action.invoke(v)
        }
    }

}
