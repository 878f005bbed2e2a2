// Stand-in for CZXing's SoundPoolUtil (not served): loads the scan beep into an android.media.SoundPool.
package me.devilsen.czxing.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

public class SoundPoolUtil {

    private SoundPool soundPool;
    private int soundId;

    public void load(Context context, int rawResId) {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
        }
        soundId = soundPool.load(context, rawResId, 1);
    }

    public void play() {
        if (soundPool != null) {
            soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
        }
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
