/*
 * Nullable fields of the punch entry returned by fetchClockIn.
 */
package com.prisania.lpnativelib.homepage2.bean

data class ClockInData(
    val entryName : String?,
    val iconUrl : String?,
    val punchCode : String?,
    val iconBanner1: String?,
    val iconBanner2: String?
)
