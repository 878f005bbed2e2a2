/*
 * Maps each way of opening a link to a numeric code; no member uses 3.
 */
package com.prisania.lpnativelib.homepage.enums

enum class RedirectType(val index: Int) {
    IN_APP(1),  // app内打开

    /**
     * 内置浏览器打开
     */
    INNER_BROWSER(2),

    // app外打开
    OUTER_BROWSER(5),

    /*
    小程序跳转
     */
    WECHAT_XCX(4);
}
