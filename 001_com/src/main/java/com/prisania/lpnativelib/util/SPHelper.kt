/*
 * Wraps one app-private SharedPreferences file in typed get and put helpers, and keeps the sound
 * and music flags there. initSP must run before any other member touches sp. Every write goes
 * through commit, so it is synchronous and returns whether the write succeeded. Parcelables are
 * saved as Gson JSON strings and read back with a reified type.
 */
package com.prisania.lpnativelib.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.lzx.starrysky.StarrySky

object SPHelper {
    private const val LP_NAtiVE_INFO = "lp_native_info"
    private const val PLAY_SOUND_KEY = "playSound"
    private const val PLAY_MUSIC_KEY = "playMusic"

    /**
     * lateinit: any call made before initSP or synchronizeSoundAndMusic throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sp: SharedPreferences

    // 初始化SP
    fun initSP(ctx: Context) {
        // Uses the application context so that no Activity is held by this singleton.
        sp = ctx.applicationContext.getSharedPreferences(LP_NAtiVE_INFO,Activity.MODE_PRIVATE)
    }

    fun putStringValue(key: String, value: String): Boolean {
        return sp.edit().apply {
            putString(key, value)
        }.commit()
    }

    fun putLongValue(key: String, value: Long): Boolean {
        return sp.edit().apply {
            putLong(key, value)
        }.commit()
    }

    fun getStringValue(key: String, defaultString: String? = null): String? {
        return sp.getString(key, defaultString)
    }

    fun getStringValueOrDefault(key: String, defaultString: String): String {
        return sp.getString(key, defaultString) ?: defaultString
    }

    /**
     * A missing key reads as 0 here.
     */
    fun getLongValue(key: String): Long {
        return sp.getLong(key, 0L)
    }

    fun getLongValue(key: String, default_value: Long): Long {
        return sp.getLong(key, default_value)
    }

    fun removeValue(key: String): Boolean {
        return sp.edit().apply {
            remove(key)
        }.commit()
    }

    fun getBooleanValue(key: String): Boolean {
        return sp.getBoolean(key, false)
    }

    fun getBooleanValue(key: String, defaultValue: Boolean): Boolean {
        return sp.getBoolean(key, defaultValue)
    }

    fun putBooleanValue(key: String, value: Boolean): Boolean {
        return sp.edit().apply {
            putBoolean(key, value)
        }.commit()
    }

    fun putParcelableValue(key: String, value: Parcelable): Boolean {

        return sp.edit().apply {
            // The value is serialized through Gson's reflection to JSON, not through Parcel, and
            // is stored as a plain string.
            putString(key, GsonBuilder().create().toJson(value))
        }.commit()
    }

    fun putIntValue(key: String, value: Int): Boolean {
        return sp.edit().apply {
            putInt(key, value)
        }.commit()
    }

    inline fun <reified T : Any> getParcelableValue(key: String, defaultValue: T? = null): T? {
        // A missing or empty string returns defaultValue; stored text that is not valid JSON for T
        // makes Gson throw instead.
        return sp.getString(key, "").let {
            if (!it.isNullOrEmpty()) {
                GsonBuilder().create().fromJson<T>(it, T::class.java)
            } else {
                defaultValue
            }
        }
    }

    /**
     * Lets Java callers pass only the key, in which case a missing key yields -1.
     */
    @JvmOverloads
    fun getIntValue(key: String, defaultValue: Int = -1): Int {
        return sp.getInt(key, defaultValue)
    }

    /**
     * Resets three slots to 0, 1 and 2, and stores the same indices joined by colons.
     */
    fun clearCheck() {
        putIntValue("check1", 0)
        putIntValue("check2", 1)
        putIntValue("check3", 2)
        putStringValue("templates_checked", "0:1:2")
    }

    fun synchronizeSoundAndMusic(activity: Activity, playSound: Boolean, playMusic: Boolean) {
        // Initializes sp itself, so this works even when initSP has not been called yet.
        initSP(activity)
        putBooleanValue(PLAY_SOUND_KEY, playSound)
        putBooleanValue(PLAY_MUSIC_KEY, playMusic)

    }

    fun fetchSoundFlag(): Boolean {
        return getBooleanValue(PLAY_SOUND_KEY, false)
    }

    fun fetchMusicFlag(): Boolean {
        // While StarrySky reports playback, this returns false whatever the stored preference is.
        if (StarrySky.with().isPlaying) {
            return false
        }
        return getBooleanValue(PLAY_MUSIC_KEY, false)
    }
}
