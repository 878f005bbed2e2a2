// Stand-in for StarrySky (com.lzx.starrysky), which no registry serves: the entry object and its
// init builder. Playback runs in-process on android.media.MediaPlayer (see PlayerControl).
package com.lzx.starrysky

import android.app.Application
import com.lzx.starrysky.intercept.StarrySkyInterceptor
import com.lzx.starrysky.notification.NotificationConfig

object StarrySky {
    private val playerControl = PlayerControl()

    // Kept as configured; this stand-in shows no notification.
    internal var notificationSwitch = false
    internal var notificationType = 0
    internal var notificationConfig: NotificationConfig? = null

    @JvmStatic
    fun init(application: Application): StarrySkyInstall = StarrySkyInstall(application)

    @JvmStatic
    fun with(): PlayerControl = playerControl
}

/**
 * The init chain. Service, cache and audio-focus settings are accepted but have no effect: there
 * is no service and MediaPlayer streams the URL itself.
 */
class StarrySkyInstall internal constructor(private val application: Application) {
    private val interceptors = mutableListOf<StarrySkyInterceptor>()
    private var notificationSwitch = false
    private var notificationType = 0
    private var notificationConfig: NotificationConfig? = null

    fun isStartService(isStartService: Boolean) = this
    fun onlyStartService(onlyStartService: Boolean) = this
    fun addInterceptor(interceptor: StarrySkyInterceptor) = apply { interceptors.add(interceptor) }
    fun setNotificationSwitch(switch: Boolean) = apply { notificationSwitch = switch }
    fun setOpenCache(open: Boolean) = this
    fun setAutoManagerFocus(auto: Boolean) = this
    fun setCacheDestFileDir(dir: String) = this
    fun setCacheMaxBytes(bytes: Long) = this
    fun setNotificationType(type: Int) = apply { notificationType = type }
    fun setNotificationConfig(config: NotificationConfig) = apply { notificationConfig = config }

    fun apply() {
        StarrySky.notificationSwitch = notificationSwitch
        StarrySky.notificationType = notificationType
        StarrySky.notificationConfig = notificationConfig
        StarrySky.with().setInterceptors(interceptors.toList())
    }
}
