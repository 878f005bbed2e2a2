/*
 * Holds the state of a story audio player screen and drives the StarrySky player. setAudioData
 * loads a list of AudioData, setAudioPosition picks a track by index, and showInfo maps the
 * player's current SongInfo back to a list index. Progress ticks from the player are posted to
 * LiveData and saved to MMKV per user and resource, so a later setAudioPosition can resume from
 * there. Play mode and timer choice are also kept in MMKV.
 */
package com.prisania.lpnativelib.listener.story

import android.annotation.SuppressLint
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prisania.lpnativelib.common.event.OnceLiveData
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.listener.story.bean.AudioData
import com.prisania.lpnativelib.listener.story.bean.PlayTimer
import com.lzx.starrysky.OnPlayProgressListener
import com.lzx.starrysky.SongInfo
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.service.OnStopByTimedOffCallback
import com.tencent.mmkv.MMKV

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ListenerViewModel : ViewModel() {
    companion object {
        /**
         * Shared by every instance through the companion. setPlayTimer writes it, and the timer
         * callback reads it back when time is up.
         */
        var playTimerType: Int = 0
    }
    private var currentSong: SongInfo? = null
    private var startPosition: Long = 0
    private val TAG = "ListenStory"
    private val mmkv = MMKV.defaultMMKV()
    val _requestEnd= OnceLiveData<Pair<Boolean, String>>()
    val requestEnd: LiveData<Pair<Boolean, String>> = _requestEnd
    /**
     * A value of -1 means no track is selected. onSaveAudioData saves nothing while the index is
     * outside the list.
     */
    private var currentIndex = -1
    private val _audioList = mutableListOf<AudioData>()
    val audioList: List<AudioData>
        get() = _audioList

    /**
     * Replaces the list in place, so audioList sees the new contents. Call it before
     * setAudioPosition, which does nothing on an empty list. Each progress tick posts position and
     * duration and saves the position into the track at currentIndex.
     */
    fun setAudioData(array: List<AudioData>) {
        _audioList.clear()
        _audioList.addAll(array)
        StarrySky.with().setOnPlayProgressListener(object : OnPlayProgressListener {
            override fun onPlayProgress(currPos: Long, duration: Long) {
                viewModelScope.launch {
                    _currentProgress.postValue(currPos.toInt())
                    _totalProgress.postValue(duration)
                    onSaveAudioData(currPos)
                }
            }
        })
    }
    private val _showTimerDialog = OnceLiveData<Boolean>()
    val showTimerDialog: LiveData<Boolean> = _showTimerDialog

    private val _currentAudio = OnceLiveData<AudioData>()
    var currentAudio: LiveData<AudioData> = _currentAudio

    private val _currentProgress = OnceLiveData<Int>()
    val currentProgress: LiveData<Int> = _currentProgress

    private val _totalProgress = OnceLiveData<Long>()
    val totalProgress: LiveData<Long> = _totalProgress

    /**
     * Posts the chosen track and its saved progress, then leaves playback alone if that URL is
     * already playing. With onCreate false, the whole list goes to the player starting at
     * position. A saved progress above zero is then seeked to, after posting (true, "") on
     * requestEnd. With onCreate true, only state is posted. id appears only in log text.
     */
    fun setAudioPosition(id: String, position: Int, onCreate: Boolean = false) {
        if (_audioList.isNotEmpty() && position < _audioList.size) {
            Log.e("ListenStory", "setAudioPosition 初始化")
            val data = _audioList[position]
            _currentAudio.postValue(data)
            currentIndex = position
            _currentProgress.postValue(data.progress.toInt())
            if (data.audioUrl == StarrySky.with().nowPlayingSongUrl) {
                if (StarrySky.with().isPlaying) {
                    return
                }
                // A paused track with the same URL is resumed, and the steps below still run.
                if (StarrySky.with().isPaused) {
                    StarrySky.with().restoreMusic()
                }
            }
            if (!onCreate) {
                Log.e("ListenStory", "StoryViewModel parseAudio play music $id $position")
                StarrySky.with().playMusic(_audioList.map { it.transform() }.toMutableList(), position)
                if (data.progress > 0) {
                    _requestEnd.postValue(Pair(true, ""))
                    Log.e("ListenStory", "StoryViewModel 快进到目标进度 $id $position")
                    StarrySky.with().seekTo(data.progress, true)
                }
            }
        }
    }

    fun findCurrentPlaySong(): SongInfo? {
        return currentSong
    }

    /**
     * Writes into the AudioData object held in the list, so the list keeps the latest position. It
     * is then stored under the user id and resourceId joined by "-", e.g. user 42 and resource 7
     * give "42-7".
     */
    fun onSaveAudioData(progress: Long) {
        if (_audioList.isEmpty() || currentIndex !in _audioList.indices) {
            return
        }
        val data = _audioList[currentIndex]
        data.progress = progress
        mmkv.encode(DataHelper.getUserId() + "-" + data.resourceId, data)
    }

    fun changePlayMode(mode: Int) {
        StarrySky.with().setRepeatMode(mode, true)
        mmkv.encode("PlayMode", mode)
    }

    val playMode: Int
        get() {
            // Returns 100 until changePlayMode has stored a mode.
            return mmkv.decodeInt("PlayMode", 100)
        }

    /**
     * Stops first, then skips after 500 ms on viewModelScope. If the ViewModel is cleared within
     * that delay, the skip is cancelled and playback stays stopped.
     */
    fun playPrevious() {
        StarrySky.with().stopMusic()
        viewModelScope.launch {
            delay(500)
            StarrySky.with().skipToPrevious()
        }
    }

    fun showInfo(info: SongInfo) {
        Log.e("ListenStory", "ListenerViewModel showInfo ")
        var i = -1
        // The loop does not stop at the first match, so the last matching URL wins. With no match,
        // the index is -1 and no progress is saved.
        for ((index, data) in _audioList.withIndex()) {
            if (data.audioUrl == info.songUrl) {
                _currentAudio.postValue(data)
                i = index
            }
        }
        currentIndex = i
        currentSong = info
    }

    /**
     * isPlay is the state before the call: true pauses, false resumes.
     */
    fun updatePlayState(isPlay: Boolean) {
        if (isPlay) {
            Log.e(TAG, "updatePlayState $isPlay $startPosition")
            StarrySky.with().pauseMusic()
        } else {
            StarrySky.with().restoreMusic()
            Log.e(TAG, "updatePlayState $isPlay $startPosition")
        }
    }

    fun playNext() {
        StarrySky.with().stopMusic()
        viewModelScope.launch {
            delay(500)
            StarrySky.with().skipToNext()
        }
    }

    /**
     * Types 0 to 3 pass a zero duration, and only 1 to 3 also persist the type. Types 4 to 7 stop
     * after 15, 30, 45 or 60 minutes, e.g. type 5 gives 30 * 60 * 1000 = 1,800,000 ms. Every type
     * but 0 registers the callback, which stores playTimerType and posts true to showTimerDialog.
     * Unknown types only log.
     */
    fun setPlayTimer(timer: PlayTimer) {
        val callback = object : OnStopByTimedOffCallback {
            override fun onTimeIsUp() {
                mmkv.encode("audio_tip_name_key", playTimerType)
                _showTimerDialog.postValue(true)
            }
        }
        when (timer.type) {
            0 -> {
                StarrySky.with().stopByTimedOff(0, true,false)
                playTimerType = 0
            }
            1 -> {
                StarrySky.with().stopByTimedOff(0, true,false, callback)
                playTimerType = 1
                mmkv.encode("audio_tip_name_key", 1)
            }
            2 -> {
                StarrySky.with().stopByTimedOff(0, true,false, callback)
                playTimerType = 2
                mmkv.encode("audio_tip_name_key", 2)
            }
            3 -> {
                StarrySky.with().stopByTimedOff(0, true,false, callback)
                playTimerType = 3
                mmkv.encode("audio_tip_name_key", 3)
            }
            4 -> {
                StarrySky.with().stopByTimedOff(15 * 60 * 1000L, true,false, callback)
                playTimerType = 4
            }
            5 -> {
                StarrySky.with().stopByTimedOff(30 * 60 * 1000L, true,false, callback)
                playTimerType = 5
            }
            6 -> {
                StarrySky.with().stopByTimedOff(45 * 60 * 1000L, true,false, callback)
                playTimerType = 6
            }
            7 -> {
                StarrySky.with().stopByTimedOff(60 * 60 * 1000L, true,false, callback)
                playTimerType = 7
            }
            else -> Log.e("Tag", "other")
        }
    }

    private fun getNextSongDurationByPosition(position: Int): Long {
        return if (position == _audioList.size - 1) {
            _audioList[0].audioDuration.toLong()
        } else {
            _audioList[position + 1].audioDuration.toLong()
        } * 1000
    }

    /**
     * Takes the same units as the positions from the progress listener, which setAudioPosition
     * also passes to seekTo.
     */
    fun setProgress(progress: Long) {
        StarrySky.with().seekTo(progress)
    }

    @delegate:SuppressLint("SimpleDateFormat")
    private val mmss by lazy {
        // SimpleDateFormat is not thread-safe, so each thread gets its own instance. UTC, since
        // these format durations, not times of day.
        object : ThreadLocal<DateFormat>() {
            override fun initialValue(): DateFormat {
                return SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
            }
        }
    }

    @delegate:SuppressLint("SimpleDateFormat")
    private val HHmmss by lazy {
        object : ThreadLocal<DateFormat>() {
            override fun initialValue(): DateFormat {
                return SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
            }
        }
    }

    // Uses the hour format only for durations longer than an hour
    fun date2String(millis: Long): String {
        // Integer division truncates. For example, 125000 ms is 125 s and prints "02:05", while
        // 3,725,000 ms is 3725 s, above 3600, and prints "01:02:05".
        val seconds = millis / 1000
        val format = if (seconds > 3600) HHmmss.get() else mmss.get()
        return format?.format(Date(millis)).toString()
    }

    /**
     * Widens to Long so both overloads share one formatting path.
     */
    fun date2String(millis: Int): String {
        return date2String(millis.toLong())
    }

}
