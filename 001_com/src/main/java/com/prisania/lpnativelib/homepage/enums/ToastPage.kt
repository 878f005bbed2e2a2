package com.prisania.lpnativelib.homepage.enums

/**
 * Page a popup is shown on; index matches PopupInfoBean.ToastPagesDTO.showPage (default 1).
 */
enum class ToastPage(val index: Int) {
    PAGE_MAIN(1), // 首页
}
