package com.prisania.lpnativelib.util

import android.content.Context
import android.content.res.AssetManager
import android.media.MediaPlayer
import android.media.SoundPool
import com.prisania.lpnativelib.R
import java.io.IOException

/**
 * The owner calls onResume, onPause and onDestroy in lifecycle order. After onDestroy the player
 * is released and must not be used again.
 */
class MediaControl(private val ctx:Context) {

    private var mMediaPlayer: MediaPlayer
    private var assetManager: AssetManager
    private var isPlay = false
    private var soundPool: SoundPool
    private var clickSoundId:Int

    init {
        soundPool = SoundPool.Builder().build()
        // SoundPool loads asynchronously, so a play call made before the load finishes may produce
        // no sound.
        clickSoundId = soundPool.load(ctx, R.raw.click_sound, 1)

        mMediaPlayer = MediaPlayer()
        assetManager = ctx.assets
    }

    /**
    * Handles the resuming of an activity or fragment and initializes the media playback if needed.
    *
    * @return [Boolean] Returns `true` if the music is playing after resuming; otherwise returns `false`.
    */
    fun onResume() : Boolean {
        SPHelper.initSP(ctx)
        if(SPHelper.fetchMusicFlag()) {
            openAssetMusics()
            isPlay = true
            return true
        }else{
            return false
        }
    }

    /**
     * Handles the pausing of an activity or fragment and stops the media playback if it is currently playing.
     *
     * @return `Unit` This method does not return any value.
     */
    fun onPause() {
        SPHelper.initSP(ctx)
        // Either condition stops playback, so turning the music flag off after onResume still
        // stops music that was started.
        if(isPlay || SPHelper.fetchMusicFlag()) {
            mMediaPlayer.stop()
            isPlay = false
        }
    }

    /**
     * Handles the destruction of an activity or fragment and releases the media player resources.
     *
     * @return `Unit` This method does not return any value.
     */
    fun onDestroy() {
        isPlay = false
        mMediaPlayer.release()
        soundPool.release()
    }

    /**
     * Loads and prepares the background music file from the assets and starts playback.
     *
     * @return `Unit` This method does not return any value.
     */
    private fun openAssetMusics(){
        try {
            val descriptor = assetManager.openFd("learning_world_-_logic_island_full_loop.wav")
            mMediaPlayer.let {
                // reset returns the player to the idle state, so setDataSource is allowed again
                // after an earlier stop or play.
                it.reset()
                it.setDataSource(
                    descriptor.fileDescriptor,
                    descriptor.startOffset,
                    descriptor.length
                )
                descriptor.close()
                it.isLooping = true
                it.setVolume(0.8f,0.8f)
                // prepare blocks the calling thread until the file is ready.
                it.prepare()

                it.start()
            }


        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Plays a button click sound if sound playback is enabled.
     *
     * @return `Unit` This method does not return any value.
     */
    fun openBtnSound() {
        SPHelper.initSP(ctx)
        if(SPHelper.fetchSoundFlag()) {
            // Full volume on both channels, priority 1, loop 0 plays once, rate 1f is normal
            // speed.
            soundPool.play(clickSoundId, 1f,1f, 1, 0, 1f)
        }
    }
}
