/*
 * Names the three package kinds, each with a fixed integer index from 0 to 2.
 */
package com.prisania.lpnativelib.storepage.enum_

enum class PackageType(val typeIndex: Int) {
    Subscription(0),
    Youzan(1),
    Ola(2),
}
