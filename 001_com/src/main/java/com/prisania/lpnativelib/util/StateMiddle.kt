/*
 * Singleton State built on the platform attribute android.R.attr.state_middle.
 */
package com.prisania.lpnativelib.util

internal object StateMiddle : State(android.R.attr.state_middle)
