/*
 * Hosts the fullscreen home screen shared by the phone and pad subclasses. onCreate registers with
 * LifeCycleHelper, hides the system bars, inflates the layout and, on first creation only, adds
 * the pad or phone home fragment by screen size. It then observes an application-wide
 * EventViewModel: a message triggers delayed deep-link navigation through UnityPageRouter, and
 * lastSong pauses music and shows an audio tips dialog. StarrySky playback states are forwarded as
 * MusicEvent posts on EventBus, and Back opens a Unity special page and stops the audio before the
 * default handling runs.
 */
package com.prisania.lpnativelib

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.prisania.lpnativelib.homepage.cst.SPECIAL_LP_SPLASH
import androidx.lifecycle.lifecycleScope
import com.prisania.lpnativelib.base.LpAppInfo
import com.prisania.lpnativelib.base.ViewModelStoreApplication
import com.prisania.lpnativelib.common.event.EventViewModel
import com.prisania.lpnativelib.data.LpConfig
import com.prisania.lpnativelib.databinding.ActivityLpNativeMainBinding
import com.prisania.lpnativelib.helper.ActivityHelper
import com.prisania.lpnativelib.helper.LifeCycleHelper
import com.prisania.lpnativelib.homepage2.MainFragmentV2
import com.prisania.lpnativelib.homepage2.MainFragmentV2Pad
import com.prisania.lpnativelib.homepage2.event.CloseAudio
import com.prisania.lpnativelib.homepage2.event.HomeDialogAction
import com.prisania.lpnativelib.homepage2.event.MusicEvent
import com.prisania.lpnativelib.listener.story.dialog.AudioTipsDialog
import com.prisania.lpnativelib.router.unitybridge.UnityPageRouter
import com.prisania.lpnativelib.util.SPHelper
import com.prisania.lpnativelib.util.UPlayerLoader
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.manager.PlaybackStage
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import com.prisania.lpnativelib.listener.story.dialog.AUDIO_TIP_TIMER

open class LpNativeMain : FragmentActivity() {
    private lateinit var vb: ActivityLpNativeMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with removeActivity in onDestroy.
        LifeCycleHelper.addActivity(this)

        LpAppInfo.showAppState()

        val decorView = window.decorView
        decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)

        // Cutout mode exists from API 28; SHORT_EDGES lets the layout extend into the cutout on
        // the screen's short edges.
        if (Build.VERSION.SDK_INT >= 28) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }

        val windowInsetsController =
            ViewCompat.getWindowInsetsController(window.decorView)
        //隐藏导航栏
        windowInsetsController?.hide(WindowInsetsCompat.Type.navigationBars())


        vb = ActivityLpNativeMainBinding.inflate(layoutInflater)
        setContentView(vb.root)

        SPHelper.initSP(this)

        //这里需要根据是否是平板端判断跳转哪个页面

        if (savedInstanceState != null) {
            // A re-created screen gets its fragment back from the saved state; adding another
            // would stack two.
        } else if (isPad(this)){
            // The fragment is chosen by screen size, not by which subclass is running, so
            // LpNativeMainPad on a normal-size screen still gets MainFragmentV2.
            supportFragmentManager.beginTransaction()
                .add(R.id.frag_lay, MainFragmentV2Pad())
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .add(R.id.frag_lay, MainFragmentV2())
                .commit()
        }

        // Bound to this activity's lifecycle, so messages are handled only while it is started and
        // the observer is dropped on destroy.
        applicationScopeViewModel.message.observe(this
        ) { message ->
            jumpPage(message)
        }

        applicationScopeViewModel.lastSong.observe(this
        ) {
            // Music is paused before the dialog is shown; the dialog's callback does nothing.
            StarrySky.with().pauseMusic()
            AudioTipsDialog(this, AUDIO_TIP_TIMER) {
            }.show()
        }
        // Removing first keeps observerPlayState registered at most once; the lifecycle-bound
        // observe then drops it when the activity is destroyed.
        StarrySky.with().playbackState().removeObserver(observerPlayState)
        StarrySky.with().playbackState().observe(this, observerPlayState)
    }

    /**
     * Property initializers run during construction, so this is set before onCreate uses it even
     * though it is declared below. Only PLAYING and SWITCH count as playing; every other stage
     * posts MusicEvent(false).
     */
    private val observerPlayState =
        Observer<PlaybackStage> { playbackStage ->
            val playing = ("PLAYING" == playbackStage.stage
                    || "SWITCH" == playbackStage.stage)
            EventBus.getDefault().post(MusicEvent(playing))
        }

    private fun jumpPage(param: String) {
        // lifecycleScope cancels the coroutine if the activity is destroyed during the 800 ms
        // wait, so neither navigation nor HomeDialogAction happens then. A routing exception is
        // printed and HomeDialogAction is still posted.
        lifecycleScope.launch {
            delay(800)
            try {
                UnityPageRouter.GotoSubMenuByDeepLink(this@LpNativeMain, param)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            EventBus.getDefault().post(HomeDialogAction())
        }
    }

    private fun initBugly() {
        val strategy = CrashReport.UserStrategy(this)
        strategy.isUploadProcess = true

        // 初始化Bugly
        CrashReport.initCrashReport(this, LpConfig.BUGLY_APP_ID, false, strategy)
    }
    
    private fun hideNavigationBar() {

        if (Build.VERSION.SDK_INT >= 28) {
            val lp: WindowManager.LayoutParams = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
    }
    
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the navigation bar is hidden again whenever the activity becomes
        // visible; with this behavior a swipe shows the bars only temporarily.
        val controller: WindowInsetsControllerCompat? =
            WindowCompat.getInsetsController(window, window.findViewById(android.R.id.content))
        controller?.hide(WindowInsetsCompat.Type.navigationBars())
        controller?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        Log.e("TAG", "hideNavigationBar")
    }

    override fun onDestroy() {
        LifeCycleHelper.removeActivity(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The Unity page is opened before music is stopped and the story list and audio UI are
        // closed; super then runs the default Back handling.
        UPlayerLoader.getInstance(this).goToSpecialPage(this, SPECIAL_LP_SPLASH)

        StarrySky.with().stopMusic()
        ActivityHelper.closeStoryList()
        EventBus.getDefault().post(CloseAudio())
        super.onBackPressed()
    }

    //获取全局ViewModel
    private val applicationScopeViewModel: EventViewModel
        /**
         * A new provider is built on each access, but it reads the Application's ViewModelStore,
         * so every access and every activity gets the same EventViewModel. The cast fails if the
         * Application is not a ViewModelStoreApplication.
         */
        private get() = ViewModelProvider(
            applicationContext as ViewModelStoreApplication,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )[EventViewModel::class.java]

    /**
     * Same masked size check as HorRouterActivity.isPad: large and xlarge screens count as pad.
     */
    private fun isPad(context: Context): Boolean {
        return context.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
    }

}
