// Stand-in for StarrySky's notification settings DSL. The values are kept; no notification is shown.
package com.lzx.starrysky.notification

import android.os.Bundle

class NotificationConfig private constructor(
    val targetClass: String?,
    val targetClassBundle: Bundle?,
    val pendingIntentMode: Int,
    val smallIconRes: Int
) {
    companion object {
        fun create(init: Builder.() -> Builder): NotificationConfig = Builder().init().build()
    }

    class Builder {
        private var targetClass: String? = null
        private var targetClassBundle: Bundle? = null
        private var pendingIntentMode = 0
        private var smallIconRes = 0

        fun targetClass(init: Builder.() -> String?) = apply { targetClass = init() }
        fun targetClassBundle(init: Builder.() -> Bundle?) = apply { targetClassBundle = init() }
        fun pendingIntentMode(init: Builder.() -> Int) = apply { pendingIntentMode = init() }
        fun smallIconRes(init: Builder.() -> Int) = apply { smallIconRes = init() }

        fun build() = NotificationConfig(targetClass, targetClassBundle, pendingIntentMode, smallIconRes)
    }
}
