// Stand-in for StarrySky's activity check (com.lzx.starrysky.utils).
package com.lzx.starrysky.utils

import android.app.Activity
import android.content.Context

/**
 * True only for a live Activity itself: a wrapper around one (a Dialog's themed context) is not
 * unwrapped.
 */
fun isActivityAvailable(context: Context?): Boolean =
    context is Activity && !context.isFinishing && !context.isDestroyed
