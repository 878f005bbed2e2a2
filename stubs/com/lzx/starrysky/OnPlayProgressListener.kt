// Stand-in for StarrySky's progress listener; PlayerControl calls it about once a second while playing.
package com.lzx.starrysky

interface OnPlayProgressListener {
    fun onPlayProgress(currPos: Long, duration: Long)
}
