/*
 * Event payload that carries the resource identifier from a successful scan.
 */
package com.prisania.lpnativelib.homepage2.event

data class ScanSuccess(
    val resourceId: String
)
