/*
 * Runs a floating music control over the app with EasyFloat: a cover image that rotates while
 * playback is active, plus a play/pause icon. `onCreate` checks the overlay permission. If it is
 * missing and has not been asked for yet, it requests it with this service as the callback. If it
 * is granted, it sets the permission flag and starts observing playback state and song changes.
 * `permissionResult` does the same observer setup once the user answers the request.
 * `onStartCommand` reads the song and a show/hide flag from the intent, then either builds the
 * float through `createFloat`, `updateSong` and `show`, or dismisses it. `floatAnimationStart` is
 * shared by the playback observer, the tap handler and the animator's end listener, and it decides
 * whether the rotation keeps looping.
 */
package com.prisania.lpnativelib.listener.story.service

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.ViewModelStoreApplication
import com.prisania.lpnativelib.common.event.EventViewModel
import com.prisania.lpnativelib.helper.ActivityHelper
import com.prisania.lpnativelib.homepage2.ScanActivity
import com.prisania.lpnativelib.listener.story.ListenerActivity
import com.prisania.lpnativelib.storepage.EntityStoreActivity
import com.prisania.lpnativelib.storepage.PaymentActivity
import com.prisania.lpnativelib.storepage.PreViewActivity
import com.prisania.lpnativelib.storepage.StoreMainActivity
import com.prisania.lpnativelib.animation.PlayerAnimationActivity
import com.prisania.lpnativelib.usercenter.UserCenterActivity
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.fastClick
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.lzx.starrysky.SongInfo
import com.lzx.starrysky.StarrySky
import com.tencent.mmkv.MMKV

class FloatService : Service(), OnPermissionResult {
    private val TAG = "FloatService"
    private var floatAnimation: ObjectAnimator? = null
    /**
     * True while playback is `PLAYING` or `BUFFERING`, or after a tap resumes playback. The
     * animator's end listener reads it to decide whether to start another turn.
     */
    private var floatAnimationStart = false
    /**
     * Holds the last show/hide request from `onStartCommand`. The song observers update the float
     * only while this is true.
     */
    private var showFloat = false
    private var overlayPermissionGranted = false
    /**
     * This must be set, either from the intent extra or from the song LiveData, before
     * `updateSong`'s layout callback reads it. Otherwise the access throws.
     */
    private lateinit var songInfo: SongInfo

    override fun onCreate() {
        super.onCreate()
        // Returning here registers no observers and leaves overlayPermissionGranted false, so
        // onStartCommand never builds the float.
        if (ActivityHelper.isClosed) {
            return
        }
        // Example: with the permission missing and the stored value at 0, the request is made.
        // With the permission missing and the value at 10 (written by `permissionResult`), neither
        // branch runs and the service stays inert.
        if (!PermissionUtils.checkPermission(ActivityHelper.currentActivity) &&
            MMKV.defaultMMKV().decodeInt(
                "showPermissionDialog",
                0
            ) == 0
        ) {
            PermissionUtils.requestPermission(
                ActivityHelper.currentActivity,
                this@FloatService
            )
        } else if (PermissionUtils.checkPermission(ActivityHelper.currentActivity)) {
            // This flag gates every float creation.
            overlayPermissionGranted = true
            // Both `PLAYING` and `BUFFERING` count as running, so the cover keeps spinning while
            // audio buffers.
            StarrySky.with().playbackState().observeForever { stage ->
                floatAnimationStart =
                    stage.stage == "PLAYING" || stage.stage == "BUFFERING"
            }
            // In this path a song change reloads only the cover on the existing float view, found
            // through `float_root`. Nothing is rebuilt here.
            getApplicationScopeViewModel().songInfoLiveData.observeForever { songInfo ->
                this@FloatService.songInfo = songInfo
                if (overlayPermissionGranted && showFloat) {
                    EasyFloat.getFloatView()?.run {
                        findViewById<View>(R.id.float_root)?.run {
                            findViewById<ImageView>(R.id.iv_cover)?.apply {
                                GlideUtil.loadImg(
                                    this@FloatService,
                                    songInfo.songCover,
                                    this
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra leaves the previous `songInfo` in place.
        intent?.getParcelableExtra<SongInfo>("data_more_1")?.run {
            songInfo = this
        }
        // A null intent or a missing extra counts as a hide request and dismisses the float.
        showFloat = intent?.getBooleanExtra("data", false) ?: false
        if (showFloat) {
            Log.e(TAG, "onBind show")
            // Without overlay permission, a show request does nothing beyond logging.
            if (overlayPermissionGranted) {
                val last = System.currentTimeMillis()
                createFloat().run {
                    updateSong(this).show()
                }
                Log.e(TAG, "EasyFloat create ${System.currentTimeMillis() - last}")
            }
        } else {
            Log.e(TAG, "onBind dismiss")
            EasyFloat.dismiss()
        }

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Listeners are removed before `cancel`, because `cancel` also fires `onAnimationEnd`, which
     * could otherwise start another turn.
     */
    private fun cleanAnimation() {
        floatAnimation?.removeAllListeners()
        floatAnimation?.cancel()
        floatAnimation = null
    }

    /**
     * Loops one 3000 ms turn at a time. When a turn ends, another starts through a recursive call
     * if `floatAnimationStart` is true; otherwise the control icon switches to the pause image. An
     * existing animator is reused: its old listener is dropped and it is cancelled before a fresh
     * listener is attached and it restarts, so it keeps its original target view.
     */
    private fun floatAnimation(view: ImageView, icon: ImageView) {
        if (floatAnimation != null) {
            floatAnimation?.removeAllListeners()
            floatAnimation?.cancel()
            floatAnimation?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(a: Animator) {}

                override fun onAnimationEnd(a: Animator) {
                    if (floatAnimationStart) {
                        floatAnimation(view, icon)
                    } else {
                        icon.setImageResource(R.drawable.audio_float_pause)
                    }
                }

                override fun onAnimationCancel(a: Animator) {}

                override fun onAnimationRepeat(a: Animator) {}
            })
            floatAnimation?.start()
            return
        }

        // The linear interpolator makes consecutive 0 to 360 degree turns join without slowing at
        // each boundary.
        floatAnimation = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        floatAnimation?.interpolator = LinearInterpolator()
        floatAnimation?.duration = 3000
        floatAnimation?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(a: Animator) {}

            override fun onAnimationEnd(a: Animator) {
                if (floatAnimationStart) {
                    floatAnimation(view, icon)
                } else {
                    icon.setImageResource(R.drawable.audio_float_pause)
                }
            }

            override fun onAnimationCancel(a: Animator) {}

            override fun onAnimationRepeat(a: Animator) {}
        })
        floatAnimation?.start()
    }

    /**
     * The application must be a `ViewModelStoreApplication`, or the cast throws. Using its store
     * gives the same `EventViewModel` instance on every call.
     */
    private fun getApplicationScopeViewModel(): EventViewModel {
        return ViewModelProvider(
            this@FloatService.applicationContext as ViewModelStoreApplication,
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                application
            )
        ).get(EventViewModel::class.java)
    }

    private fun createFloat(): EasyFloat.Builder {
        // Any float already showing is dismissed first, so the later `show()` replaces it instead
        // of adding a second one.
        EasyFloat.dismiss(null, true)
        // The float sits at the bottom end, inset by `dp_32` pixels horizontally, cannot be
        // dragged, and appears only over the filtered activities. One of these is loaded by name
        // and throws if that class is absent.
        return EasyFloat.with(application)
            .setShowPattern(ShowPattern.FOREGROUND)
            .setDragEnable(false)
            .setGravity(
                Gravity.END or Gravity.BOTTOM,
                resources.getDimensionPixelSize(R.dimen.dp_32),
                0
            )
            .registerCallback {
                // The creation result is only logged.
                createResult { b, s, _ ->
                    Log.e(TAG, "createResult $b $s")
                }
            }
            .setFilter(
                ListenerActivity::class.java,
                StoreMainActivity::class.java,
                EntityStoreActivity::class.java,
                PaymentActivity::class.java,
                PreViewActivity::class.java,
                UserCenterActivity::class.java,
                ScanActivity::class.java,
                PlayerAnimationActivity::class.java,
                application.classLoader.loadClass("com.prisania.DPUnityPlayerActivity")
            )
    }

    /**
     * The layout callback runs once the float view is inflated. It loads the cover, wires the tap
     * toggle and restarts the rotation on the new views.
     */
    private fun updateSong(data: EasyFloat.Builder): EasyFloat.Builder {
        return data.setLayout(
            R.layout.layout_float
        ) { result ->
            val iv_cover = result.findViewById<ImageView>(R.id.iv_cover)
            GlideUtil.loadImg(this@FloatService, songInfo.songCover, iv_cover)
            val iv_control = result.findViewById<ImageView>(R.id.iv_control)
            // Tapping the cover toggles playback and the rotation
            iv_cover.fastClick(800) {
                if (floatAnimationStart) {
                    iv_control.setImageResource(R.drawable.audio_float_pause)
                    StarrySky.with().pauseMusic()
                    // The flag is cleared before `cancel`, so the end callback triggered by
                    // cancelling sets the pause icon instead of spinning another turn.
                    floatAnimationStart = false
                    floatAnimation?.cancel()
                } else {
                    iv_control.setImageResource(R.drawable.audio_float_play)
                    StarrySky.with().restoreMusic()
                    floatAnimationStart = true
                    // `start` begins a new turn from 0 degrees, and the end listener then keeps it
                    // looping.
                    floatAnimation?.start()
                }
            }
            // Without this reset, `floatAnimation` would reuse the old animator, which still
            // targets the previous float's view.
            cleanAnimation()

            floatAnimation(iv_cover, iv_control)
        }
    }

    /**
     * Called by EasyFloat with the user's answer to the request made in `onCreate`. On approval,
     * it registers the same playback observer used in `onCreate`'s granted branch.
     */
    override fun permissionResult(isOpen: Boolean) {
        if (isOpen) {
            StarrySky.with().playbackState().observeForever { stage ->
                floatAnimationStart =
                    stage.stage == "PLAYING" || stage.stage == "BUFFERING"
            }
            getApplicationScopeViewModel().songInfoLiveData.observeForever { songInfo ->
                this@FloatService.songInfo = songInfo
                // Once permission is granted, every song change rebuilds the whole float while it
                // is meant to be showing.
                if (overlayPermissionGranted && showFloat) {
                    createFloat().run {
                        updateSong(this).show()
                    }
                }
            }
        }
        // The song observer reads this flag only when it fires, so setting it after registration
        // is enough.
        overlayPermissionGranted = isOpen
        // `onCreate` requests permission only when this value is 0, so storing any non-zero value
        // stops the request from being repeated, whatever the answer was.
        MMKV.defaultMMKV().encode("showPermissionDialog", 10)
    }
}
