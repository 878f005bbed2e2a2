/*
 * Plays one bundled audio asset once when openAssetMusics is called, unless the app is silent or
 * the stored music flag is off. The owner calls onStop and onDestroy at matching lifecycle points
 * to stop the sound and then free the player.
 */
package com.prisania.lpnativelib.storepage.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import com.prisania.lpnativelib.data.DataHelper;
import com.prisania.lpnativelib.util.SPHelper;

import java.io.IOException;

public class PaymentMediaHelper {

    private MediaPlayer mMediaPlayer;
    private Context context;

    public PaymentMediaHelper(Context context) {
        this.context = context;
    }

    private Context getContext() {
        return context;
    }

    public void onStop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    public void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void openAssetMusics() {
        // Silent mode or a missing context returns before any player is created, so onStop and
        // onDestroy then do nothing.
        if (DataHelper.INSTANCE.isSilent() == true || getContext() == null) {
            return;
        }
        // The preferences helper is set up with this context before the music flag is read from
        // it.
        SPHelper.INSTANCE.initSP(getContext());
        if (SPHelper.INSTANCE.fetchMusicFlag() == false) {
            return;
        }
        AssetManager assetManager = getContext().getAssets();
        mMediaPlayer = new MediaPlayer();
        // A failed open or prepare is only printed; the player created above stays assigned, so
        // onDestroy still releases it.
        try (AssetFileDescriptor afd = assetManager.openFd("VO_CN_Subscription_Page_Enter.mp3")) {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mMediaPlayer.setLooping(false);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
