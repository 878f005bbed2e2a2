/*
 * Acts as the process entry point: it owns an application-wide ViewModelStore, initializes
 * storage, routing and sound helpers once in onCreate, and watches every activity through
 * lifecycle callbacks. Those callbacks register and unregister activities with ActivityHelper,
 * clear a stored target-activity key once that class appears, start FileService on splash and
 * router resumes, and stop audio when DPUnityPlayerActivity starts. On the first resume of any
 * activity it configures StarrySky with an interceptor. Songs that pass VipStateHelper's check
 * play, are stored in MMKV and are handed to the shared EventViewModel. Any other song pauses
 * playback and brings up a VIP dialog.
 */
package com.prisania.lpnativelib.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.prisania.lpnativelib.HorRouterActivity
import com.prisania.lpnativelib.account.udc.UdcHelper
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.common.event.EventViewModel
import com.prisania.lpnativelib.helper.ActivityHelper
import com.prisania.lpnativelib.helper.FileService
import com.prisania.lpnativelib.helper.VipStateHelper
import com.prisania.lpnativelib.homepage2.event.CloseAudio
import com.prisania.lpnativelib.listener.story.ListenerViewModel
import com.prisania.lpnativelib.listener.story.bean.EventStore
import com.prisania.lpnativelib.listener.story.dialog.AudioTipsDialog
import com.prisania.lpnativelib.listener.story.dialog.VipPortraitDialog
import com.prisania.lpnativelib.network.ApiHelper
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.router.AppRouter
import com.prisania.lpnativelib.router.RouterConstant
import com.prisania.lpnativelib.router.unitybridge.UnityClassLoader
import com.prisania.lpnativelib.util.SPHelper
import com.prisania.lpnativelib.util.SoundManager
import com.lzf.easyfloat.EasyFloat
import com.lzx.starrysky.SongInfo
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.intercept.InterceptCallback
import com.lzx.starrysky.intercept.StarrySkyInterceptor
import com.lzx.starrysky.notification.NotificationConfig
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus

private const val TAG = "prisaniaLifecycle"

/**
 * Being a ViewModelStoreOwner lets ViewModelProvider(this) hand out view models that live as long
 * as the process rather than any one activity.
 */
class ViewModelStoreApplication : Application(), ViewModelStoreOwner {
    /**
     * Counts resumes of all activities across the process and is never decremented; only its zero
     * value is read, so initStarrySky runs once, on the very first resume.
     */
    private var resumeCount = 0L
    /**
     * Created at the start of onCreate; calling getViewModelStore before that throws, because the
     * property is lateinit.
     */
    private lateinit var mAppViewModelStore: ViewModelStore

    override fun onCreate() {
        super.onCreate()
        mAppViewModelStore = ViewModelStore()
        // Callbacks are registered before MMKV is initialized, which works because activities are
        // only created after onCreate returns, and both onActivityStarted and the player
        // interceptor use MMKV.
        registerActivityCallbacks()

        MMKV.initialize(this)
        // Process-wide start-up: name routes, the Unity bridge, header values, the web-view router and the
        // page sounds are read by every page, so they are set up once here.
        ApiHelper.init(this)
        RouterConstant.initPageMap(this)
        UnityClassLoader.initLoader(this)
        LpAppInfo.initAppParams(this)
        AppRouter.initData(this)
        SoundManager.initManager(this)
        // The TAL account SDK must be set up before the store checks one-tap login
        UdcHelper.udcInitialize(this, false)
    }

    override fun getViewModelStore(): ViewModelStore {
        return mAppViewModelStore
    }

    private fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object: ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Log.e("prisaniaLifecycle", "onActivityCreated ${activity.javaClass.simpleName}")

                // initSP is called with the activity before every read of the key. The stored
                // value is compared with the full class name, so the key is removed the first time
                // an activity of that class is created; onActivityStarted and onActivityResumed
                // repeat the same check.
                SPHelper.initSP(activity)
                val targetKey = SPHelper.getStringValueOrDefault("Activity-Target-key", "")
                if (targetKey.isNotEmpty() && activity.javaClass.name == targetKey) {
                    SPHelper.removeValue("Activity-Target-key")
                }
                // Paired with removeActivity in onActivityDestroyed, so ActivityHelper tracks each
                // activity from creation to destruction.
                ActivityHelper.addActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                Log.e("prisaniaLifecycle", "onActivityStarted ${activity.javaClass.simpleName}")

                SPHelper.initSP(activity)
                val targetKey = SPHelper.getStringValueOrDefault("Activity-Target-key", "")
                if (targetKey.isNotEmpty() && activity.javaClass.name == targetKey) {
                    SPHelper.removeValue("Activity-Target-key")
                }

                // Starting DPUnityPlayerActivity tears down native audio: the floating window
                // goes, the currentSongInfo saved by the interceptor is dropped, playback pauses,
                // the story list closes and CloseAudio is posted for subscribers.
                if (activity.javaClass.simpleName == "DPUnityPlayerActivity") {
                    EasyFloat.dismiss(null, true)
                    val mmkv = MMKV.defaultMMKV()
                    mmkv.removeValueForKey("currentSongInfo")
                    StarrySky.with().pauseMusic()
                    ActivityHelper.closeStoryList()
                    EventBus.getDefault().post(CloseAudio())
                }
            }

            override fun onActivityResumed(activity: Activity) {
                Log.e("prisaniaLifecycle", "onActivityResumed ${activity.javaClass.simpleName}")
                // Runs on every SplashActivity resume, not just the first. Each entry into the native UI runs it too:
                // only then has Unity handed over the user whose records it loads.
                if (activity.javaClass.simpleName == "SplashActivity" || activity is HorRouterActivity) {
                    startService(Intent(activity, FileService::class.java))
                }

                SPHelper.initSP(activity)
                val targetKey = SPHelper.getStringValueOrDefault("Activity-Target-key", "")
                if (targetKey.isNotEmpty() && activity.javaClass.name == targetKey) {
                    SPHelper.removeValue("Activity-Target-key")
                }

                // StarrySky is set up here rather than in onCreate, so it is first configured when
                // an activity reaches the resumed state; the first resume sees 0 and runs it, the
                // second sees 1 and skips it.
                if (resumeCount == 0L) {
                    initStarrySky()
                }

                resumeCount ++
            }

            override fun onActivityPaused(activity: Activity) {
                Log.e("prisaniaLifecycle", "onActivityPaused ${activity.javaClass.simpleName}")
            }

            override fun onActivityStopped(activity: Activity) {
                Log.e("prisaniaLifecycle", "onActivityStopped ${activity.javaClass.simpleName}")
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                Log.e("prisaniaLifecycle", "onActivityDestroyed ${activity.javaClass.simpleName}")
                ActivityHelper.removeActivity(activity)
            }
        })
    }

    private fun initStarrySky() {
        // Built first and handed to setNotificationConfig below; targetClass names the activity by
        // a string, so renaming ListenerActivity means changing this string too.
        val config = NotificationConfig.create {
            // 点击通知栏的跳转地址
            targetClass { "com.prisania.lpnativelib.listener.story.ListenerActivity" }
            // 通知栏跳转时传递的参数
            targetClassBundle { Bundle() }
            // 设置通知栏的打开方式
            pendingIntentMode { 0 }
            // 设置播放 icon
            smallIconRes { R.drawable.ic_launcher }
        }

        // The interceptor below receives each song together with a callback: onNext lets it
        // through and onInterrupt stops it. The cache limit set below, 1024 * 1024 * 1024, is
        // 1,073,741,824 bytes, computed in Int (below its 2,147,483,647 maximum) and then widened
        // with toLong.
        StarrySky.init(this)
            .isStartService(true)
            .onlyStartService(false)
            .addInterceptor(object: StarrySkyInterceptor {
                override fun getTag(): String {
                    return "updateSongInfo"
                }

                override fun process(songInfo: SongInfo?, callback: InterceptCallback) {
                    if (songInfo == null) {
                        return
                    }
                    Log.e("ListenStory", "process ${getApplicationScopeViewModel().lastIndexSong}")
                    // An allowed song is passed on first, then saved under currentSongInfo (the
                    // key cleared when DPUnityPlayerActivity starts), sent to the shared
                    // EventViewModel and tracked as AudioPlay with the song name and the current
                    // timer label.
                    if (VipStateHelper.checkListenerStoryResource(songInfo)) {
                        callback.onNext(songInfo)
                        MMKV.defaultMMKV().encode("currentSongInfo", songInfo)
                        Log.e("ListenStory", "更新歌曲信息")
                        getApplicationScopeViewModel().sendSongInfo(songInfo)
                        TrackBean.build("AudioPlay").putParam("audio_name", songInfo.songName).putParam("timer", getTimerName()).track(ActivityHelper.currentActivity)
                    } else {
                        // A blocked song pauses playback and gets a dialog unless an
                        // AudioTipsDialog is already showing; portrait screens get
                        // VipPortraitDialog and any other orientation gets AudioTipsDialog, and
                        // both post EventStore on EventBus from their callback.
                        StarrySky.with().pauseMusic()
                        Log.e("ListenStory", "show vip")
                        if (!AudioTipsDialog.isShow()) {
                            // When the tracked current activity is already destroyed, the dialog
                            // is deferred by 500 ms on the main looper, and the lambda reads
                            // ActivityHelper.currentActivity again when it runs instead of reusing
                            // the destroyed one.
                            if (ActivityHelper.currentActivity.isDestroyed) {
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (isScreenPortrait(ActivityHelper.currentActivity)) {
                                        VipPortraitDialog(ActivityHelper.currentActivity, { EventBus.getDefault().post(EventStore()) }).show()
                                    } else {
                                        AudioTipsDialog(ActivityHelper.currentActivity, 200, {EventBus.getDefault().post(EventStore())}).show()
                                    }
                                }, 500)
                            } else {
                                if (isScreenPortrait(ActivityHelper.currentActivity)) {
                                    VipPortraitDialog(ActivityHelper.currentActivity, { EventBus.getDefault().post(EventStore()) }).show()
                                } else {
                                    AudioTipsDialog(ActivityHelper.currentActivity, 200, {EventBus.getDefault().post(EventStore())}).show()
                                }
                            }
                        }
                        StarrySky.with().pauseMusic()
                        // The interrupt stops this song with the given message after playback has
                        // been paused.
                        callback.onInterrupt("需要VIP会员")
                    }
                }
            })
            // 是否打开播放器通知栏控制
            .setNotificationSwitch(true)
            // 是否打开缓存
            .setOpenCache(true)
            // 自动管理音频焦点
            .setAutoManagerFocus(true)
            // 缓存的目标文件夹
            .setCacheDestFileDir(filesDir.absolutePath)
            // 缓存文件夹大小，1G
            .setCacheMaxBytes((1024 * 1024 * 1024).toLong())
            // 通知栏类型
            .setNotificationType(2)
            .setNotificationConfig(config)
            .apply()
    }

    private fun getTimerName(): String {
        // Maps ListenerViewModel.playTimerType to the label sent with AudioPlay: codes 1 to 3 give
        // song counts (3 gives 5 songs), 4 to 7 give minutes (4 gives 15), and 0 or any other
        // value gives none.
        return when(ListenerViewModel.playTimerType) {
            1 -> "1首"
            2 -> "2首"
            3 -> "5首"
            4 -> "15分钟"
            5 -> "30分钟"
            6 -> "45分钟"
            7 -> "60分钟"
            else -> "none"
        }
    }

    private fun isScreenPortrait(context: Context): Boolean {
        // Square or undefined orientations count as not portrait, so those screens get
        // AudioTipsDialog.
        return context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    private fun getApplicationScopeViewModel(): EventViewModel {
        // Uses this application as the owner, so each call returns the same EventViewModel held in
        // mAppViewModelStore; AndroidViewModelFactory can pass the application in if
        // EventViewModel needs it.
        return ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        )[EventViewModel::class.java]
    }
}
