package com.prisania.lpnativelib.homepage.enums

/**
 * Each typeId must stay unique so a row type can be recovered from its id.
 */
enum class ItemType(val typeId: Int) {
    TYPE_DEFAULT(-1),
    TYPE_BIG_ALL(2),  // 大卡  占满一行
    TYPE_BIG_HOR(3),  // 大卡 占满一半
    TYPE_NORMAL(1),
    TYPE_HEADER(101),  // 模块title
    TYPE_FOOTER(102); // 加载更多
}
