/*
 * Ties the single product kind, MONTH, to its string id.
 */
package com.prisania.lpnativelib.storepage.enum_

enum class ProductType( val id: String) {
    MONTH("plana")
}
