// Stand-in for StarrySky's PlaybackStage: what PlayerControl.playbackState() publishes.
package com.lzx.starrysky.manager

import com.lzx.starrysky.SongInfo

class PlaybackStage(var stage: String = IDLE, var songInfo: SongInfo? = null) {
    companion object {
        const val IDLE = "IDLE"
        const val PLAYING = "PLAYING"
        const val SWITCH = "SWITCH"
        const val PAUSE = "PAUSE"
        const val BUFFERING = "BUFFERING"
        const val ERROR = "ERROR"
    }
}
