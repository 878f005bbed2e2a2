// Stand-in for GSYVideoPlayer's ExoSourceManager: keeps the process-wide source hook. This
// stand-in decodes no video, so nothing asks it for a source.
package tv.danmaku.ijk.media.exo2;

public class ExoSourceManager {
    private static ExoMediaSourceInterceptListener sExoMediaSourceInterceptListener;

    public static void setExoMediaSourceInterceptListener(ExoMediaSourceInterceptListener listener) {
        sExoMediaSourceInterceptListener = listener;
    }
}
