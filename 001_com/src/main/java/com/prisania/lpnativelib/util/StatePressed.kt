/*
 * Singleton State built on the platform attribute android.R.attr.state_pressed.
 */
package com.prisania.lpnativelib.util

internal object StatePressed : State(android.R.attr.state_pressed)
