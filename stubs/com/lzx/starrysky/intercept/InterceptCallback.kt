// Stand-in for StarrySky's interceptor callback.
package com.lzx.starrysky.intercept

import com.lzx.starrysky.SongInfo

interface InterceptCallback {
    fun onNext(songInfo: SongInfo?)

    fun onInterrupt(msg: String?)
}
