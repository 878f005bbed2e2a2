/*
 * Carries events from senders to observers. Each send method posts with postValue, so it may be
 * called from any thread and reaches observers on the main thread. The matching getter exposes
 * that LiveData. showFloat and lastIndexSong are plain fields.
 */
package com.prisania.lpnativelib.common.event

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lzx.starrysky.SongInfo

class EventViewModel : ViewModel() {

    private val eventData = OnceLiveData<String>()
    private val audioIndex = OnceLiveData<Int>()
    private val songInfo = MutableLiveData<SongInfo>()
    private val lastSongLiveData = OnceLiveData<Int>()

    fun sendMessage(resourceId:String){
        eventData.postValue(resourceId)
    }

    val message: OnceLiveData<String>
        get() = eventData

    fun sendAudioIndex(index:Int){
        audioIndex.postValue(index)
    }

    fun getAudioIndexLiveData():OnceLiveData<Int>{
        return audioIndex
    }

    fun sendSongInfo(info:SongInfo){
        songInfo.postValue(info)
    }

    val songInfoLiveData: MutableLiveData<SongInfo>
        get() = songInfo

    private var lastSongCounter = 0
    fun sendEmptyLastSong(){
        // Posts 0, then 1, and so on, so each call carries a new value; posts arriving before the
        // main thread runs collapse to the last one.
        lastSongLiveData.postValue(lastSongCounter++)
    }

    val lastSong: OnceLiveData<Int>
        get() = lastSongLiveData

    var lastIndexSong = 0
    private var showFloat = false

    fun getShowFloat() = showFloat

    fun setShowFloat(show: Boolean) {
        showFloat = show
    }

}
