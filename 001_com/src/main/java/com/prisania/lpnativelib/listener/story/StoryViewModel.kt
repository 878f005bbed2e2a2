/*
 * Loads a story album list and an album's audio list from StoryApiService, publishes the results
 * through LiveData, and keeps the StarrySky playlist in step with the chosen album. Each fetch
 * posts a loading flag to requestEnd, and posts the end flag when its coroutine finishes.
 * Last-listened records are read from MMKV under a key built from the user id and album id. These
 * records set the start index and progress.
 */
package com.prisania.lpnativelib.listener.story

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.listener.story.api.StoryApiService
import com.prisania.lpnativelib.listener.story.bean.AudioData
import com.prisania.lpnativelib.listener.story.bean.StoryData
import com.prisania.lpnativelib.network.ApiHelper
import com.lzx.starrysky.SongInfo
import com.lzx.starrysky.StarrySky
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

class StoryViewModel : ViewModel() {
    private val TAG = "ListenStory"

    // 加载状态, true: 正在加载 false: 结束加载
    private val _requestEnd = MutableLiveData<Pair<Boolean, String?>>()
    val requestEnd: LiveData<Pair<Boolean, String?>> = _requestEnd

    // 故事列表
    private val _storyList = MutableLiveData<List<StoryData>>()
    val storyList: LiveData<List<StoryData>> = _storyList
    // 故事对应的音频列表
    private val _audioData = MutableLiveData<Pair<List<AudioData>, Int>>()
    val audioData: LiveData<Pair<List<AudioData>, Int>> = _audioData

    // 获取专辑
    fun fetchStoryList() {
        // While audio plays, no loading start is posted, but the end is still posted below.
        if (!StarrySky.with().isPlaying()) {
            _requestEnd.postValue(Pair(true, null))
        }

        // 在viewModelScope协程作用域内发起网络请求，活动或碎片销毁时会自动取消
        viewModelScope.launch {
            // runCatching可以包装函数看是否成功或者失败
            runCatching {
                ApiHelper.getInstance().createService(StoryApiService::class.java).fetchStoryList()
            }.onSuccess {
                response ->
                if (response.code == 0) { // code为0为正确请求
                    val storyList = response.data
                    // An empty or null result keeps the previous list instead of clearing it.
                    if (!storyList.isNullOrEmpty()) {
                        _storyList.postValue(storyList)
                    }
                    _requestEnd.postValue(Pair(false, null))
                } else {
                    // Server errors and thrown failures both post an empty list.
                    _requestEnd.postValue(Pair(false, response.message))
                    _storyList.postValue(ArrayList())
                }
            }.onFailure {
                _requestEnd.postValue(Pair(false, null))
                _storyList.postValue(ArrayList())
            }
        }
    }

    // 获取专辑详情，同时解析音频列表，并作为播放列表，更新到播放器中
    fun fetchAudioList(resourceId: String) {
        // An empty id returns before anything is posted.
        if (resourceId.isEmpty()) return

        _requestEnd.postValue(Pair(true, null))
        viewModelScope.launch {
            runCatching {
                ApiHelper.getInstance().createService(StoryApiService::class.java).fetchStoryDetails(resourceId)
            }.onSuccess {
                // 请求成功后
                response ->
                if (response.code == 0) {
                    val data = response.data
                    if (!data.isNullOrEmpty()) {
                        data.forEach { it.resourceId = resourceId } // 在音频类中也保存专辑id
                        // 播放器当前歌曲信息
                        val info = MMKV.defaultMMKV().decodeParcelable("currentSongInfo", SongInfo::class.java)
                        // When no current song is stored, playback is paused and the playlist is
                        // replaced.
                        if (info == null) {
                            StarrySky.with().pauseMusic()
                            Log.e(TAG, "初始化播放器 or 切换专辑")
                            parseAudio(data, resourceId)
                        } else {
                            if (StarrySky.with().isPlaying()) {
                                val songUrl = info.songUrl
                                val resumeSongUrl = getResumeSongUrl(data, resourceId)
                                // Suppose the player is playing URL A and this album's record also
                                // resolves to A. Then the list is posted with -1 and the queue is
                                // kept. A different URL, or a paused player, rebuilds the
                                // playlist.
                                if (songUrl == resumeSongUrl) {
                                    // 正在播放的就是本专辑的这首，不更新播放列表
                                    _audioData.postValue(Pair(data, -1))
                                } else {
                                    parseAudio(data, resourceId)
                                }
                            } else {
                                parseAudio(data, resourceId)
                            }
                        }
                    }
                    _requestEnd.postValue(Pair(false, null))
                } else {
                    _requestEnd.postValue(Pair(false, response.message))
                }
            }.onFailure {
                _requestEnd.postValue(Pair(false, null))
            }
        }
    }

    // 查找播放位置: 看看这个专辑中有没有上次听过的音频url，有则返回其位置，否则为0
    private fun findPosition(data: List<AudioData>, resourceId: String): Int {
        // Returns the index of the item matching the record's URL. Returns 0 if there is no
        // record, the list is empty or nothing matches. For example, user "42" and album "7" read
        // key "42-7".
        val record = MMKV.defaultMMKV().decodeParcelable(DataHelper.getUserId() + "-" + resourceId, AudioData::class.java) ?: return 0

        var i = 0
        val len = data.size
        if (len > 0) {
            while (true) {
                val audioData = data[i]
                if (audioData.audioUrl == record.audioUrl) {
                    return i
                }
                i = i + 1
                if (i >= len) {
                    return 0
                }
            }
        } else return 0
    }

    // 解析音频列表
    private fun parseAudio(data: List<AudioData>, resourceId: String) {
        val record = MMKV.defaultMMKV().decodeParcelable(DataHelper.getUserId() + "-" + resourceId, AudioData::class.java)
        var position = 0
        val songInfo: MutableList<SongInfo> = data.map { it.transform() }.toMutableList()
        // 找到上次播放的音频时，恢复其进度并从该位置开始
        if (record != null) {
            for (i in data.indices) {
                // A null record URL is compared as an empty string. The first match supplies the
                // start index and copies the saved progress into that item.
                if ((record.audioUrl ?: "") == data[i].audioUrl) {
                    data[i].progress = record.progress
                    position = i
                    break
                }
            }
        }
        Log.e(TAG, "StoryViewModel 更新播放列表")
        // The playlist is replaced before audioData is posted, so observers get an index into a
        // list the player already holds.
        StarrySky.with().updatePlayList(songInfo)
        _audioData.postValue(Pair(data, position))
    }

    // 获取播放位置
    fun getResumeSongUrl(data: List<AudioData>, resourceId: String): String? {
        val record = MMKV.defaultMMKV().decodeParcelable(DataHelper.getUserId() + "-" + resourceId, AudioData::class.java)
        var position = 0
        val songInfo: MutableList<SongInfo> = data.map { it.transform() }.toMutableList()
        if (record != null) {
            for (i in data.indices) {
                if ((record.audioUrl ?: "") == data[i].audioUrl) {
                    data[i].progress = record.progress
                    position = i
                    break
                }
            }
        }
        // Position falls back to 0, so this needs a non-empty list, which fetchAudioList checks
        // first. Like parseAudio, it also writes the saved progress into the matched item.
        return songInfo[position].songUrl
    }
}
