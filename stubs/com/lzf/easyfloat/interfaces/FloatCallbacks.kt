// Stand-in for EasyFloat's callback holder, filled by the registerCallback DSL.
package com.lzf.easyfloat.interfaces

import android.view.View

class FloatCallbacks {
    internal var createResult: ((Boolean, String?, View?) -> Unit)? = null

    inner class Builder {
        /** Told whether the float was created, why not, and its view. */
        fun createResult(action: (Boolean, String?, View?) -> Unit) {
            this@FloatCallbacks.createResult = action
        }
    }
}
