/*
 * Runs a full-screen barcode scanner that accepts only one link shape, extracts a nine-character
 * resource id from it and passes it on through an EventBus ScanSuccess post before finishing.
 * Camera permission is checked in onCreate, and only when it is already held do onResume and
 * onPause open and close the camera and start or stop scanning. A per-second countdown coroutine
 * advances an atomic timer while no dialog is open, and the isShowDialog flag is how scan results
 * and timeouts pause it. The retry callback of the scan error dialog resets the timer and restarts
 * the countdown.
 */
package com.prisania.lpnativelib.homepage2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.databinding.ActivityHomeScanBinding
import com.prisania.lpnativelib.homepage2.dialog.NetWorkErrorDialog
import com.prisania.lpnativelib.homepage2.dialog.RequestPermissionDialog
import com.prisania.lpnativelib.homepage2.dialog.ScanErrorDialog
import com.prisania.lpnativelib.homepage2.event.ReScan
import com.prisania.lpnativelib.homepage2.event.ScanSuccess
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.usercenter.UserCenterActivity
import com.prisania.lpnativelib.util.EasyPermissions
import com.prisania.lpnativelib.util.PermissionAlwaysDenyNotifier
import com.prisania.lpnativelib.util.SPHelper
import com.prisania.lpnativelib.util.dip2px
import com.prisania.lpnativelib.util.fastClick
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import me.devilsen.czxing.code.BarcodeFormat
import me.devilsen.czxing.util.BarCodeUtil
import me.devilsen.czxing.util.SoundPoolUtil
import me.devilsen.czxing.view.ScanBoxView1
import me.devilsen.czxing.view.ScanListener
import org.greenrobot.eventbus.EventBus

/**
 * Receives decode results and camera errors from the scan view, since it registers itself as the
 * ScanListener in onCreate.
 */
class ScanActivity : BaseActivity(), ScanListener {

    private val mBinding by lazy { ActivityHomeScanBinding.inflate(layoutInflater) }

    private val mSoundPoolUtil by lazy { SoundPoolUtil() }

    /**
     * Seconds scanned since the last reset; zero also marks that no countdown has run yet, which
     * onResume relies on.
     */
    private val timer = AtomicInteger(0)

    /**
     * While true, the countdown stops counting and does not reschedule itself, so the timer
     * freezes behind an open dialog.
     */
    private var isShowDialog = false

    /**
     * Kept so countdown can cancel a pending tick before launching a new one, leaving at most one
     * live chain.
     */
    private var countdownJob: Job? = null

    /**
     * 返回时是否直接回到上一页
     */
    private var backHome = false

    /**
     * 相机权限是否准许
     */
    private var permissionGranted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent.extras
        if (null != bundle) {
            // Missing extras or a missing key both leave backHome false, so the back button opens
            // UserCenterActivity instead.
            backHome = bundle.getBoolean("scanFormKey", false)
        }
        setContentView(mBinding.root)

        val scanBox: ScanBoxView1 = mBinding.surfaceViewScan.getScanBox()
        scanBox.setBorderSize(dip2px(this, 200f))
        // A zero color is fully transparent, so no dimming mask is drawn around the scan box.
        scanBox.setMaskColor(0x0)
        scanBox.setScanNoticeText("")
        scanBox.invisibleFlashLightIcon()

        mBinding.surfaceViewScan.setScanListener(this)

        Glide.with(mBinding.ivGif).load(R.drawable.home_scan_animor).into(mBinding.ivGif)
        mBinding.backBtn.fastClick {
            if (backHome) {
                onBackPressed()
            } else {
                startActivity(Intent(this, UserCenterActivity::class.java))
                finish()
            }
        }

        mSoundPoolUtil.load(this, R.raw.beep)
        BarCodeUtil.setDebug(true)

        // Sets permissionGranted here only when the camera permission is already held; otherwise
        // every outcome of the request flow finishes this screen.
        requestPermission()
    }

    override fun onResume() {
        super.onResume()
        if (permissionGranted) {
            mBinding.surfaceViewScan.openCamera()
            mBinding.surfaceViewScan.startScan()
            // Only the first resume starts the countdown; on later resumes a pending tick launched
            // with launchWhenResumed carries on by itself.
            if (timer.get() == 0) {
                countdown()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (permissionGranted) {
            mBinding.surfaceViewScan.stopScan()
            mBinding.surfaceViewScan.closeCamera()
        }
    }

    override fun onDestroy() {
        // The camera view and sound are released whether or not permission was granted.
        mBinding.surfaceViewScan.onDestroy()
        mSoundPoolUtil.release()

        super.onDestroy()
    }

    /**
     * Work is deferred until the activity is resumed, so a result arriving while paused waits
     * until the screen is back.
     */
    override fun onScanSuccess(result: String?, barcodeFormat: BarcodeFormat?) {
        lifecycleScope.launchWhenResumed {
            SPHelper.initSP(this@ScanActivity)
            if (SPHelper.fetchSoundFlag()) {
                mSoundPoolUtil.play()
            }

            // For example, a 66-character link with the expected prefix yields (true, its last
            // nine characters); anything else yields (false, "").
            val pair = checkScanResult(result)
            if (pair.first) {
                if (isConnected()) {
                    EventBus.getDefault().post(ScanSuccess(pair.second))
                    finish()
                } else {
                    val dialog = NetWorkErrorDialog(this@ScanActivity).setCallback {
                        finish()
                    }
                    dialog.show()

                    TrackBean("ScanPopup_Show")
                        .putParam("PopupName", "networkError")
                        .track(this@ScanActivity)

                    // Setting the flag stops the countdown; this dialog's callback only finishes,
                    // so the timer is not restarted here.
                    isShowDialog = true
                }
            } else {
                // A rejected code reuses the same error dialog as camera failures, so its retry
                // also resets and restarts the countdown.
                onOpenCameraError()
                TrackBean("WrongCodePopup_Show")
                    .putParam("errorType", "wrongCode")
                    .putParam("ScanTime", "${timer.get()}s")
                    .track(this@ScanActivity)
            }
        }
    }

    private fun isConnected(): Boolean {
        // Without a connectivity service the device is treated as offline, which leads to the
        // network error dialog.
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val info = manager.activeNetworkInfo
        return null != info && info.isConnected == true
    }

    override fun onOpenCameraError() {
        val dialog = ScanErrorDialog(this).setCallback {
            // The timer and flag are cleared before countdown so the new chain counts from zero
            // and is not blocked by the flag.
            timer.set(0)
            isShowDialog = false
            countdown()
        }
        dialog.show()

        TrackBean("ScanPopup_Show").putParam("PopupName", "wrongCode").track(this)

        isShowDialog = true

    }

    /**
     * Both the exact length and the prefix must match, and a null result is rejected the same way
     * as a wrong link.
     */
    private fun checkScanResult(result: String?): Pair<Boolean, String> {
        if (null == result) {
            return Pair(false, "")
        }

        // 链接末尾 9 位为 resourceId
        return if (result.length == 66 && result.startsWith("https://business.lpscanner.example/h5pages/lp?resourceId=")) {
            // The prefix is 57 characters, so indices 57 to 65 are exactly the nine trailing
            // characters.
            Pair(true, result.subSequence(57, 66).toString())
        } else {
            Pair(false, "")
        }
    }

    private fun countdown() {
        // Cancelling first prevents the retry path from running two chains that would each
        // increment the timer.
        countdownJob?.cancel()
        countdownJob = lifecycleScope.launchWhenResumed {
            delay(1000)
            // A tick that finds a dialog open ends the chain without incrementing; restarting is
            // left to the dialog's callback.
            if (isShowDialog.not()) {
                val time = timer.incrementAndGet()
                // After 30 ticks, about 30 seconds without an accepted code, the timeout reuses
                // the wrong-code dialog and reports the elapsed time.
                if (time >= 30) {
                    onOpenCameraError()
                    TrackBean("WrongCodePopup_Show")
                        .putParam("errorType", "overtime")
                        .putParam("ScanTime", "${timer.get()}s")
                        .track(this@ScanActivity)
                } else {
                    countdown()
                }
            }
        }
    }

    private fun requestPermission() {
        if (EasyPermissions.isPermissionGranted(Manifest.permission.CAMERA, this)) {
            permissionGranted = true
        } else {
            // State 1 launches the system request for camera and network state; any other state
            // closes the scanner.
            val dialog = RequestPermissionDialog(this).setCallback { state ->
                if (state == 1) {
                    EasyPermissions.create(
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_NETWORK_STATE
                    )
                        .callback { all ->
                            permissionGranted = all
                            // Either outcome finishes this screen; on grant, a ReScan event is
                            // posted first for subscribers to act on.
                            if (permissionGranted) {
                                EventBus.getDefault().post(ReScan())
                                finish()
                            } else {
                                finish()
                            }
                        }
                        .alwaysDenyNotifier(object : PermissionAlwaysDenyNotifier() {
                            // Shown when the camera permission is permanently denied; the button
                            // labelled 确定 opens settings and the one labelled 取消 closes the
                            // scanner.
                            override fun onAlwaysDeny(permissions: Array<String>, activity: Activity) {
                                AlertDialog.Builder(this@ScanActivity)
                                    .setTitle("【学习乐园】")
                                    .setMessage("请求使用摄像头已被默认拒绝，请前往设置页将其打开")
                                    .setNegativeButton("确定") { _, _ -> goSetting(this@ScanActivity) }
                                    .setPositiveButton("取消") { _, _ -> finish()}
                                    .show()
                            }
                        })
                        .request(this)

                    TrackBean("ScanPopup_Show").putParam("PopupName", "android_system").track(this)
                } else {
                    finish()
                }
            }
            dialog.show()

            TrackBean("ScanPopup_Show").putParam("PopupName", "android_custom").track(this)
        }
    }
}
