package com.prisania.lpnativelib.util

/**
 * A drawable state attribute (android.R.attr.state_*), used by the selector builders.
 */
open class State(val value: Int)
