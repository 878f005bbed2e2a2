package com.prisania.lpnativelib.listener.story.bean

/**
 * One option of the timer sheet.
 */
data class TimerData(val name: String, val type: PlayTimer) {
    var selected: Boolean = false
}
