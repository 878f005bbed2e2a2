// Stand-in for GSYVideoPlayer's GSYVideoManager: which player holds the (single, shared) playback,
// and the fullscreen copy laid over an activity's content.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The library's manager holds a media player; this one holds none and only keeps which player has
 * playback, and it finds fullscreen by scanning the content view's direct children for a player in
 * fullscreen state.
 */
public class GSYVideoManager {
    private static GSYBaseVideoPlayer sListener;

    public static GSYBaseVideoPlayer listener() {
        return sListener;
    }

    public static void setListener(GSYBaseVideoPlayer listener) {
        sListener = listener;
    }

    /** Leaves fullscreen if this activity shows it; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer full = fullPlayerIn(contentOf(context));
        if (full == null) {
            return false;
        }
        full.quitWindowFullscreen();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return fullPlayerIn(contentOf(activity)) != null;
    }

    /** Pauses the player that holds playback. */
    public static void onPause() {
        if (sListener != null) {
            sListener.onVideoPause();
        }
    }

    public static ViewGroup contentOf(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            throw new IllegalArgumentException("fullscreen needs an Activity context");
        }
        return ((Activity) c).findViewById(android.R.id.content);
    }

    private static GSYBaseVideoPlayer fullPlayerIn(ViewGroup content) {
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) child).isIfCurrentIsFullscreen()) {
                return (GSYBaseVideoPlayer) child;
            }
        }
        return null;
    }
}
