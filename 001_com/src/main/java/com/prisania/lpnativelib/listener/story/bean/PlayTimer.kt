package com.prisania.lpnativelib.listener.story.bean

/**
 * 定时关闭的选项; type is the code ListenerViewModel.setPlayTimer switches on.
 */
sealed class PlayTimer(val type: Int)

class NoneTimer : PlayTimer(0)

// 播完当前
class CurrentTimer : PlayTimer(1)

// 播完2首
class TSongTimer : PlayTimer(2)

// 播完5首
class FSongTimer : PlayTimer(3)

class FifteenthTimer : PlayTimer(4)

class ThirtiethTimer : PlayTimer(5)

class FortyFifthTimer : PlayTimer(6)

class OneHourTimer : PlayTimer(7)
