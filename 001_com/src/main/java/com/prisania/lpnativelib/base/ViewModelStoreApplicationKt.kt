@file:JvmName("ViewModelStoreApplicationKt")

package com.prisania.lpnativelib.base

/**
 * Same string as the lifecycle log tag, which the log calls spell out.
 */
private const val TAG = "prisaniaLifecycle"
