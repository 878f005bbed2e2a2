/*
 * Builds one analytics event as an id plus a parameter map with chainable setters. It hands itself
 * to SensorDataUtil, which sends the map as JSON only when the map is non-empty.
 */
package com.prisania.lpnativelib.track

import android.content.Context

import com.google.gson.Gson

class TrackBean() {
    var eventId: String = ""
        private set
    private val paramMap = HashMap<String,Any>()

    constructor(eventId: String) : this() {
        this.eventId = eventId
    }

    fun setEventId(id: String):TrackBean{
       this.eventId = id
        return this
    }

    /**
     * A repeated key overwrites the earlier value.
     */
    fun putParam(key: String,value: Any):TrackBean{
        paramMap[key] = value
        return this;
    }

    fun getJsonParams():String{
        return Gson().toJson(paramMap)
    }

    fun hasParam():Boolean{
        return paramMap.isNotEmpty()
    }

    fun track(ctx: Context){
        SensorDataUtil.getInstance(ctx).track(this)
    }

    companion object{
        fun build(trackId:String):TrackBean{
            return TrackBean(trackId)
        }
    }
}
