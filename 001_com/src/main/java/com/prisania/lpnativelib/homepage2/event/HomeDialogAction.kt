package com.prisania.lpnativelib.homepage2.event

/**
 * 把Dialog的点击动作通知给首页
 */
class HomeDialogAction
