package com.prisania.lpnativelib.homepage2.event

import com.prisania.lpnativelib.homepage2.view.BagNoDataView

/**
 * 当用户的视频或下载位空的时候的点击事件，方便跳转到相应的地方
 */
data class HomeBagEmptyClickEvent(val noDataType: BagNoDataView.NoDataType)
