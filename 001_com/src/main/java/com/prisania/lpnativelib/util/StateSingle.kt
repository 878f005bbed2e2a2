/*
 * Singleton State built on the platform attribute android.R.attr.state_single.
 */
package com.prisania.lpnativelib.util

internal object StateSingle : State(android.R.attr.state_single)
