// Stand-in for StarrySky's interceptor: each one runs, in order, before a song plays.
package com.lzx.starrysky.intercept

import com.lzx.starrysky.SongInfo

interface StarrySkyInterceptor {
    fun getTag(): String

    /** Must end with callback.onNext (go on) or callback.onInterrupt (the song does not play). */
    fun process(songInfo: SongInfo?, callback: InterceptCallback)
}
