/*
 * Reports a tap on the home page VIP entry as the homepage_VIPClick event through SensorDataUtil.
 */
package com.prisania.lpnativelib.homepage2.helper

import com.prisania.lpnativelib.track.SensorDataUtil
import com.prisania.lpnativelib.track.TrackBean

object HomeMainTrackHelper {


    fun trackHomeVipClick() {
        SensorDataUtil.trackEvent(TrackBean("homepage_VIPClick"))
    }
}
