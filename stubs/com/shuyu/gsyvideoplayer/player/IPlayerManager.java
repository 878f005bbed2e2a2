// Stand-in for GSYVideoPlayer's player-kernel type; PlayerFactory is told which one to use.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
