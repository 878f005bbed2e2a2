package com.prisania.lpnativelib.homepage2.event

/**
 * 首页展开左侧
 */
class HomeBagExpandClickEvent
