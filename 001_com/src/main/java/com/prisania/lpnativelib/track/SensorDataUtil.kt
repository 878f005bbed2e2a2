/*
 * Forwards analytics events to a class looked up by name at runtime, so the app keeps working
 * whether or not that class is present. One shared instance is built from the first Context given.
 * track sends the TrackBean's id alone, or the id with its parameters as JSON, to a static method
 * found by reflection. Any lookup or call failure is printed and the event is dropped.
 */
package com.prisania.lpnativelib.track

import android.content.Context

/**
 * 通过反射调用神策埋点 SDK
 */
class SensorDataUtil(ctx: Context) {
    private var sensorDataClass: Class<*>? = null

    init {
        initSensorDataClass(ctx)
    }

    private fun initSensorDataClass(ctx: Context) {
        val classLoader = ctx.classLoader
        // If loading fails, this stays null and every later track call becomes a no-op through the
        // safe calls.
        sensorDataClass = try {
            classLoader.loadClass("com.prisania.sensorsdata.DPAnalyticsSensorsData")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    fun track(trackBean: TrackBean) {
        if (trackBean.hasParam()) {
            trackWithProperties(trackBean.eventId, trackBean.getJsonParams())
        } else {
            track(trackBean.eventId)
        }
    }

    private fun track(id: String) {

        try {
            // A null receiver works only for a static method, and the method lookup is repeated on
            // every event.
            sensorDataClass?.getDeclaredMethod("Track", String::class.java)
                ?.invoke(null, id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trackWithProperties(id: String, jsonStr: String) {

        try {
            sensorDataClass?.getDeclaredMethod(
                "TrackWithProperties",
                String::class.java,
                String::class.java
            )?.invoke(null, id, jsonStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private var instance: SensorDataUtil? = null
        /**
         * Only the first call's context is used; later calls return the same instance.
         */
        fun getInstance(ctx: Context): SensorDataUtil {
            if (instance == null) {
                instance = SensorDataUtil(ctx)
            }
            return instance!!
        }

        fun initSensorUtil(ctx: Context) {
            //getInstance 时会初始化此类
            getInstance(ctx)
        }

        /**
         * Does nothing until getInstance or initSensorUtil has run, unlike TrackBean.track, which
         * creates the instance.
         */
        fun trackEvent(trackBean: TrackBean) {
            instance?.track(trackBean)
        }
    }
}
