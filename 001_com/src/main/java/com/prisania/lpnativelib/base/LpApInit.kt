/*
 * Singleton that exposes a configuration-change hook with an empty body.
 */
package com.prisania.lpnativelib.base

import android.content.res.Configuration

object LpApInit {
    fun onConfigChange(newConfig: Configuration) {
    }

}
