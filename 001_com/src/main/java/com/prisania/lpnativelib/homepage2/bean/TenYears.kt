/*
 * Immutable value holding button, icon and web URLs plus an open flag.
 */
package com.prisania.lpnativelib.homepage2.bean

data class TenYears(
    val buttonUrl: String,
    val iconUrl: String,
    val open: Boolean,
    val webUrl: String
)
