// Stand-in for GSYVideoPlayer's PlayerFactory: remembers the chosen kernel. This stand-in decodes
// no video, so nothing builds it.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> sPlayerManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayerManager = playManager;
    }
}
