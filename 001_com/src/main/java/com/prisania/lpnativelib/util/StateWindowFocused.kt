/*
 * Singleton State built on the platform attribute android.R.attr.state_window_focused.
 */
package com.prisania.lpnativelib.util

internal object StateWindowFocused : State(android.R.attr.state_window_focused)
