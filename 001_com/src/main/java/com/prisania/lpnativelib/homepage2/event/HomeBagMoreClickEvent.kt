package com.prisania.lpnativelib.homepage2.event

/**
 * 当用户点击更多时的事件，方便跳转到相应的地方（传递一个BAG_BUY_RECORDS或BAG_LEARN_RECORDS）
 */
data class HomeBagMoreClickEvent(val bagType: Int)
