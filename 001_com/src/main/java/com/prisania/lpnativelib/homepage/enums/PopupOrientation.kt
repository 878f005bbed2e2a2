/*
 * Names the two layouts a popup can take: vertical or horizontal.
 */
package com.prisania.lpnativelib.homepage.enums

enum class PopupOrientation {

    VERTICAL,

    HORIZONTAL,

}
