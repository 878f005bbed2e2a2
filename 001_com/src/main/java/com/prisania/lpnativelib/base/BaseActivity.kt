/*
 * Base for the app's pages: it keeps the window in immersive full screen, registers the page with
 * LifeCycleHelper and watches the app-wide lastSong event. A main-thread coroutine scope lives
 * until onDestroy, which unregisters the page and cancels that scope with any pending click timer.
 * It also offers click debouncing through clickAble and btnClickTimer, a reusable waiting dialog
 * and a blocking network helper.
 */
package com.prisania.lpnativelib.base

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.prisania.lpnativelib.common.event.EventViewModel
import com.prisania.lpnativelib.helper.LifeCycleHelper
import com.prisania.lpnativelib.listener.story.dialog.AudioTipsDialog
import com.prisania.lpnativelib.network.RespWrapper
import com.prisania.lpnativelib.router.PageRouter
import com.prisania.lpnativelib.util.makeWaitingDialog
import com.lzx.starrysky.StarrySky
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import com.prisania.lpnativelib.listener.story.dialog.AUDIO_TIP_TIMER

open class BaseActivity : FragmentActivity() {

    private var waitingDialog: Dialog? = null

    private val mainJob = SupervisorJob()
    private val mainScope = CoroutineScope(Dispatchers.Main + mainJob)

    fun getMainScope() = mainScope
    internal var clickAble = true
    override fun onCreate(savedInstanceState: Bundle?) {
        hideNavigationBar()
        super.onCreate(savedInstanceState)
        // Paired with the removal in onDestroy, so that applicationQuit closes every page.
        LifeCycleHelper.addActivity(this)
        observeLastSong()
    }

    /**
     * setIntent is not called, so getCurrentRefer keeps reading the intent that first started the
     * page.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

    }

    open fun observeLastSong() {
        // The view model is owned by the application, so an event raised from any page reaches
        // every started page that observes it; each one pauses playback and shows the audio tips
        // dialog.
        getApplicationScopeViewModel().lastSong.observe(this) {
            StarrySky.with().pauseMusic()
            AudioTipsDialog(this, AUDIO_TIP_TIMER){}.show()

        }
    }

    fun getCurrentRefer(`default`:String = ""):String{
     return intent.getStringExtra(REFER) ?: `default`
    }

    fun getBackFrom(itt:Intent,`default`:String = ""):String{
        return itt.getStringExtra(BACK_FROM) ?: `default`
    }

    /**
     * Debounce: the first call returns true and starts the timer, and any call in the next 200 ms
     * returns false.
     */
    open fun clickAble(): Boolean {
        return if (clickAble) {
            btnClickTimer()
            true
        } else false
    }

    open fun hideNavigationBar() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
    }

    protected fun doPageExit() {
        PageRouter.onBackPress(this)
        finish()
    }

    override fun onDestroy() {
        LifeCycleHelper.removeActivity(this)
        mainJob.cancel()
        super.onDestroy()
    }

    open fun btnClickTimer() {
        mainScope.launch {
            clickAble = false
            // The flag comes back after the delay on an IO thread; cancelling mainJob in onDestroy
            // drops a reset that is still pending.
            withContext(Dispatchers.IO) {
                delay(200L)
                clickAble = true
            }
        }
    }

    fun showWaitDialog(){
        // Built on first use and reused afterwards; cancelDialog does nothing if the dialog was
        // never shown.
        if(waitingDialog == null) waitingDialog = makeWaitingDialog(this,true)
        waitingDialog?.show()
    }

    fun cancelDialog(){
        waitingDialog?.cancel()
    }

    protected fun getActivityCtx(): Activity = this

    /**
     * execute blocks the calling thread, so callers must run this off the main thread; an
     * exception or an empty body gives null.
     */
    suspend fun <T> requestCall(call: Call<RespWrapper<T>>): T? {
        return try {
            call.execute().body()?.data
        } catch (t: java.lang.Exception) {
            null// Network Error
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideNavigationBar()
        }
    }

    companion object {
        const val REFER = "PAGE_REFER"
        const val BACK_FROM = "BACK_FROM"
        const val ROUTER_STORE = "ROUTER_STORE"
    }

    /**
     * The cast requires the application to be a ViewModelStoreApplication, and using it as owner
     * shares one EventViewModel across all pages.
     */
    private fun getApplicationScopeViewModel(): EventViewModel {
        return ViewModelProvider(
            this.applicationContext as ViewModelStoreApplication,
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                application
            )
        ).get(
            EventViewModel::class.java
        )
    }
}
