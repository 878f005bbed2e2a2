// Stand-in for the StarrySky fork's completion hook: asked when a song ends naturally.
package com.lzx.starrysky.control

abstract class OnPlayCompleteCallback {
    /** True means the end is handled here and the player does not move on. */
    abstract fun onPlaybackCompletion(): Boolean
}
