/*
 * Singleton State built on the platform attribute android.R.attr.state_selected.
 */
package com.prisania.lpnativelib.util

internal object StateSelected : State(android.R.attr.state_selected)
