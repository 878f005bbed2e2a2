/*
 * Immutable value holding a title, an icon URL, a web link and mini-program link fields.
 */
package com.prisania.lpnativelib.homepage2.bean

data class DrainageInfo(
    val active: Int,
    val iconUrl: String,
    val miniProgramId: String,
    val miniProgramUrl: String,
    val title: String,
    val webUrl: String
)
