/*
 * Turns a user-center menu tap into navigation. Most items open a page through UnityPageRouter or
 * PageRouter, image projection starts its activity directly, and Scan runs a gated flow. That flow
 * always logs the tap with login and VIP status first. A guest then sees a login guide dialog. A
 * logged-in user goes through a camera check, where a missing permission brings up a custom dialog
 * before the system request, and the always-deny case shows an alert that offers goSetting.
 * ScanActivity is started with scanFormKey false only when the camera is granted.
 */
package com.prisania.lpnativelib.usercenter.helper

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent

import androidx.appcompat.app.AlertDialog

import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.helper.VipStateHelper
import com.prisania.lpnativelib.homepage2.ScanActivity
import com.prisania.lpnativelib.homepage2.dialog.LoginGuideDialog
import com.prisania.lpnativelib.homepage2.dialog.RequestPermissionDialog
import com.prisania.lpnativelib.router.PageRouter
import com.prisania.lpnativelib.router.unitybridge.UnityPageRouter
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.usercenter.ImageProjectionActivity
import com.prisania.lpnativelib.usercenter.adapter.MenuItemType
import com.prisania.lpnativelib.util.EasyPermissions
import com.prisania.lpnativelib.util.PermissionAlwaysDenyNotifier

object MenuClickHelper {
    fun itemClick(actv: Activity, itemType: MenuItemType) {
        when (itemType) {
            MenuItemType.StudyReport -> UnityPageRouter.openStudyReport(actv)
            // The native page is opened by its name string, with PAGE_REFER set to "myCenter" as
            // the referrer parameter; StudyRecord below follows the same pattern.
            MenuItemType.LessonsBuy -> PageRouter
                .build(actv, "PageBuyRecordActivity")
                .withParam("PAGE_REFER", "myCenter")
                .jump()
            MenuItemType.TimeLimit -> UnityPageRouter.openTimeLock(actv)
            MenuItemType.StudyRecord -> PageRouter
                .build(actv, "PageStudyRecordActivity")
                .withParam("PAGE_REFER", "myCenter")
                .jump()
            // Besides opening the account page, this logs LoginScreenEnter with refer "MyCenter";
            // the Scan login path logs the same event with refer "Scan".
            MenuItemType.Account -> {
                UnityPageRouter.openAccount(actv)
                TrackBean("LoginScreenEnter").putParam("refer", "MyCenter").track(actv)
            }
            MenuItemType.OrderDetail -> UnityPageRouter.openOrderDetail(actv)
            MenuItemType.Diagnose -> UnityPageRouter.openDiagnostics(actv)
            MenuItemType.Settings -> UnityPageRouter.openSetting(actv)
            MenuItemType.Feedback -> UnityPageRouter.openSupport(actv)
            MenuItemType.AutoRenew -> UnityPageRouter.autoRenewSubscriptionAgreement(actv)
            MenuItemType.AboutUs -> UnityPageRouter.openUnityAboutUs(actv)
            MenuItemType.PrivacyAndServices -> UnityPageRouter.openPrivacyService(actv)
            MenuItemType.Scan -> doScan(actv)
            // Image projection bypasses both routers and is started with an explicit intent on the
            // tapped activity.
            MenuItemType.IMageProjection -> actv.startActivity(Intent(actv, ImageProjectionActivity::class.java))
            MenuItemType.Punch -> UnityPageRouter.openPunchList(actv)
            else -> {}
        }
    }

    /**
     * The click event is tracked before any login or permission check, so it also counts taps that
     * end at the login dialog. Login state is read once for the event parameter and again for the
     * branch.
     */
    private fun doScan(activity: Activity) {
        TrackBean("ScanButton_Click")
            .putParam("LoginStatus", if (DataHelper.isUserLogin()) "1" else "0")
            .putParam("VIPStatus", getVIPStatus())
            .track(activity)
        if (DataHelper.isUserLogin()) {
            requestPermission(activity)
        } else {
            // For guests, the callback receives the pressed button index. Only 1 opens the account
            // page with source "Scan" and logs LoginScreenEnter. Every press then logs
            // ScanLoginPopup_Click, with the login label for 1 and "close" for any other value,
            // for example 0.
            LoginGuideDialog(activity).setCallback { buttonSelected ->
                when (buttonSelected) {
                    1 -> {
                        UnityPageRouter.openAccount(activity, "Scan")
                        TrackBean("LoginScreenEnter").putParam("refer", "Scan").track(activity)
                    }
                }
                TrackBean("ScanLoginPopup_Click")
                    .putParam("ButtonName", if (buttonSelected == 1) "立即登录" else "close")
                    .track(activity)
            }.show()
        }
    }

    /**
     * Converts the VipStateHelper state into the short label sent with the scan event, for example
     * VIP_SEASON13 gives "s1s3" and NONEVIP gives "free". This when expression has no else, so any
     * new state value needs its own branch here.
     */
    private fun getVIPStatus() = when (VipStateHelper.getVipState()) {
        VipStateHelper.VipState.FULL3GAME -> "s1s2s3"
        VipStateHelper.VipState.FULLGAME -> "s1s2"
        VipStateHelper.VipState.VIP_SEASON23 -> "s2s3"
        VipStateHelper.VipState.VIP_SEASON13 -> "s1s3"
        VipStateHelper.VipState.VIP_SEASON1 -> "s1"
        VipStateHelper.VipState.VIP_SEASON2 -> "s2"
        VipStateHelper.VipState.VIP_SEASON3 -> "s3"
        VipStateHelper.VipState.VIP_EXPIRYDATE -> "订阅"
        VipStateHelper.VipState.NONEVIP -> "free"
    }

    /**
     * If the camera is already granted, ScanActivity starts at once. Otherwise the custom
     * RequestPermissionDialog appears first, and only its button 1 leads to the system request.
     */
    private fun requestPermission(activity: Activity){
        if (EasyPermissions.isPermissionGranted(
                Manifest.permission.CAMERA,
                activity
            )
        ) {
            activity.startActivity(
                Intent(
                    activity,
                    ScanActivity::class.java
                )
                    .putExtra("scanFormKey", false)
            )
        } else {
            RequestPermissionDialog(activity).setCallback { buttonSelected ->
                when (buttonSelected) {
                    1 -> {
                        // Camera and network-state permissions are requested together. The
                        // callback starts ScanActivity only when isGranted is true, and a denial
                        // ends the flow silently.
                        EasyPermissions.create(
                            Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_NETWORK_STATE
                        )
                            .callback { isGranted: Boolean ->
                                if (isGranted) {
                                    activity.startActivity(
                                        Intent(
                                            activity,
                                            ScanActivity::class.java
                                        ).putExtra("scanFormKey", false)
                                    )
                                }
                            }
                            .alwaysDenyNotifier(object : PermissionAlwaysDenyNotifier() {
                                // The always-deny notifier builds an alert whose negative button
                                // calls goSetting with the activity. The positive button has an
                                // empty handler, so it only closes the dialog.
                                override fun onAlwaysDeny(permissions: Array<String>, activity: Activity) {
                                    AlertDialog.Builder(activity)
                                        .setTitle("【示例应用】")
                                        .setMessage("请求使用摄像头已被默认拒绝，请前往设置页将其打开")
                                        .setNegativeButton(
                                            "确定"
                                        ) { dialog: DialogInterface?, which: Int ->
                                            goSetting(
                                                activity
                                            )
                                        }
                                        .setPositiveButton(
                                            "取消"
                                        ) { dialog: DialogInterface?, which: Int -> }
                                        .show()
                                }
                            })
                            .request(activity)
                        // Logged with "android_system" right after request() is called,
                        // independent of the grant result delivered to the callback.
                        TrackBean("ScanPopup_Show")
                            .putParam("PopupName", "android_system")
                            .track(activity)
                    }
                }
            }.show()

            // Logged with "android_custom" right after show() is called on the custom dialog,
            // regardless of which button is later chosen, so it fires once per scan attempt
            // without camera permission.
            TrackBean("ScanPopup_Show")
                .putParam("PopupName", "android_custom")
                .track(activity)
        }
    }
}
