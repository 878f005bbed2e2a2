/*
 * Immutable record of one gift; source, strategy and type are numeric codes, each paired with a
 * text description.
 */
package com.prisania.lpnativelib.storepage.bean

data class Gift(
    val code: String,
    val id: String,
    val instructions: String,
    val name: String,
    val pic: String,
    val source: Int,
    val sourceDesc: String,
    val sourceId: String,
    val strategy: Int,
    val strategyDesc: String,
    val type: Int,
    val typeDesc: String
)
