package com.prisania.lpnativelib.homepage.enums

/**
 * posi is not kept as a property, so only the constant itself can be compared. The non-default
 * values are powers of two.
 */
enum class RecyclerItemPosition(posi: Int) {
    DEFAULT(-1),
    HEADER(1),  //  模块的头部
    MIDDLE(2), // 中间部分
    FOOTER(4),  // 最末
    BOTH(8); // 单独使用
}
