/*
 * Home item click event; every field has a default, so senders set only what applies.
 */
package com.prisania.lpnativelib.homepage2.event

data class HomeItemClickEvent(
    val houseClick: Boolean = false,
    val bannerClick: Boolean = false,
    val season: String = "",
    val resId: String = "",
    val title: String = "",
    val recommend: Boolean = false
)
