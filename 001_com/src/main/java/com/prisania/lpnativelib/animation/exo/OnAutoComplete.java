/*
 * Callback that CustomGSYVideoPlayer calls each time playback auto-completes.
 */
package com.prisania.lpnativelib.animation.exo;

public interface OnAutoComplete {
    void onComplete();

}
