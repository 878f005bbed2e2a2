/*
 * Event carrying the resource id and bundle id of a tapped art item.
 */
package com.prisania.lpnativelib.homepage2.event

data class HomeArtClick(val resourceId: String, val bundleId: String)
