/*
 * Plays one bundled audio clip at a time through a single shared MediaPlayer, reading it by path
 * from the app's assets. initManager must run first to set the AssetManager and the player.
 * openAssetMusics then resets, loads, prepares synchronously and starts a clip, and stopPlay halts
 * it. The constants are asset paths meant for openAssetMusics.
 */
package com.prisania.lpnativelib.util

import android.content.Context
import android.content.res.AssetManager
import android.media.MediaPlayer
import android.text.TextUtils
import java.io.IOException

object SoundManager {

    private lateinit var assetManager: AssetManager
    private lateinit var mMediaPlayer: MediaPlayer


    /**
     * Must be called before either other method, because the lateinit fields throw on first access
     * until they are set.
     */
    fun initManager(ctx: Context) {
        assetManager = ctx.assets
        mMediaPlayer = MediaPlayer()
    }

    fun stopPlay() {
        mMediaPlayer.stop()
    }

    fun openAssetMusics(resPath: String?) {
        // A null or empty path returns at once and leaves any current playback untouched.
        if (TextUtils.isEmpty(resPath)) {
            return
        }
        try {
            assetManager!!.openFd(resPath!!).use { fileDescriptor ->
                mMediaPlayer!!.reset()
                mMediaPlayer!!.setDataSource(
                    fileDescriptor.fileDescriptor,
                    fileDescriptor.startOffset,
                    fileDescriptor.length
                )
            }
            mMediaPlayer!!.isLooping = false
            // prepare blocks the calling thread until the clip is ready; an IOException from
            // opening or preparing is only printed.
            mMediaPlayer!!.prepare()
            mMediaPlayer!!.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    const val SOUND_NATURE_LESSON = "lp_native_sounds/sound_nature_lesson.mp3"
    const val SOUND_STUDY_RECORD = "lp_native_sounds/sound_study_record.mp3"
    const val SOUND_LESSONS = "lp_native_sounds/sound_lessons.mp3"
    const val SOUND_HUMAN_UNIVERSE = "lp_native_sounds/sound_human_universe_lesson.mp3"
    const val SOUND_HUMAN_UNIVERSE_V2 = "lp_native_sounds/sound_human_universe_lesson_v2.mp3"
    const val SOUND_HUMAN_UNIVERSE_V3 = "lp_native_sounds/sound_human_universe_lesson_v3.mp3"
    const val SOUND_LISTENER_STORY = "lp_native_sounds/song_listen.mp3"
    const val SOUND_LP_GAMES = "lp_native_sounds/sound_lp_games.mp3"
    const val SOUND_BUY_RECORDS = "lp_native_sounds/sound_buy_records.mp3"
    const val SOUND_WANT_VIP = "lp_native_sounds/want_vip.mp3"
    const val SOUND_CARTOON = "lp_native_sounds/sound_cartoon.mp3"


}
