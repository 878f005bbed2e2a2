/*
 * Open, mutable holder of optional persuasion texts, image and link; strings start null and
 * hasPersuade starts at 0.
 */
package com.prisania.lpnativelib.storepage.bean

open class PersuadeBean{
    var payButtonText: String? = null

    var persuadeImg: String? = null

    var giveUpButtonText: String? = null

    var jumpLink: String? = null

    var hasPersuade: Int = 0
}
