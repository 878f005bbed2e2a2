/*
 * Holds an optional background string and icon URL, each defaulting to null.
 */
package com.prisania.lpnativelib.homepage2.bean

data class EntityIcon(
    val background: String? = null,
    val iconUrl: String? = null
)
