// Stand-in for GSYVideoPlayer's ExoPlayer2 kernel; only its class is handed to PlayerFactory.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager {
}
