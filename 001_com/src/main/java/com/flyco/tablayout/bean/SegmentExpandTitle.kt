/*
 * Holds a title and subtitle together as one immutable value.
 */
package com.flyco.tablayout.bean

data class SegmentExpandTitle(val title: String, val subTitle: String)
