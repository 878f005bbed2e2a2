package com.prisania.lpnativelib.homepage.enums

/**
 * How often a popup may show; index matches PopupInfoBean.showFrequency.
 */
enum class ShowFrequency(val index: Int) {
    SHOW_EVERY_TIME(1), // 每次
    SHOW_EVERY_DAY(2),  // 每天一次
    SHOW_EVERY_WEEK(3); // 每周一次
}
