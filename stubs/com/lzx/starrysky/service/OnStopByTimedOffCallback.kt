// Stand-in for the StarrySky fork's timer callback: told when a stopByTimedOff timer has stopped playback.
package com.lzx.starrysky.service

interface OnStopByTimedOffCallback {
    fun onTimeIsUp()
}
