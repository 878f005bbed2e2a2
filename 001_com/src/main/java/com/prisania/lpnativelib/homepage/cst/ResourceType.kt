/*
 * Integer codes that tell free resources (1) from VIP resources (2).
 */
package com.prisania.lpnativelib.homepage.cst

object ResourceType {
    /**
     * 免费资源
     */
    const val TYPE_FREE: Int = 1

    /**
     * vip资源
     */
    const val TYPE_VIP: Int = 2
}
