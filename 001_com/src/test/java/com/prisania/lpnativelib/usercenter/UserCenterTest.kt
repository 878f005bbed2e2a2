/*
 * Drives the user centre through a HostDriver against the stub server. Each test starts the host
 * activity with unlock data and calls a UnityMsgHandler entry point as Unity would. It then
 * follows the activity that call opens and checks the views shown or the last message sent back to
 * UnityPlayer. Menus are clicked through their RecyclerView holders, scanned codes go straight
 * into the scan view's onCodeRead, and dialogs are read from Robolectric's ShadowDialog. The
 * server, the Unity message log and ReferManager are reset before and after every test, so no test
 * sees another's messages or pages.
 */
package com.prisania.lpnativelib.usercenter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisania.DPUnityPlayerActivity
import com.prisania.dev.HostDriver
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.router.ReferManager
import com.prisania.lpnativelib.helper.SkuHelper
import com.prisania.lpnativelib.homepage2.ScanActivity
import com.prisania.lpnativelib.homepage2.dialog.NetWorkErrorDialog
import com.prisania.lpnativelib.homepage2.dialog.ScanErrorDialog
import com.prisania.lpnativelib.util.UnityMsgHandler
import com.prisania.lpnativelib.util.startClickTime
import com.prisania.stubserver.StubServer
import com.unity3d.player.UnityPlayer
import me.devilsen.czxing.view.ScanView1
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** The user centre as Unity opens it (openMyCenter), its menus, VIP card, the QR scan and the projection guide. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
class UserCenterTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own driver.
     */
    private val host = HostDriver()

    @Before
    fun start() { StubServer.start(); UnityPlayer.clearMessages(); ReferManager.clear() }

    @After
    fun stop() { StubServer.stop(); ReferManager.clear() } // pages Unity returns to outlive a test

    /**
     * The default unlock data has no VIP and no owned content. The data goes in as the host's
     * extra, openMyCenter gets the host's top activity, and the activity that follows must be the
     * user centre or the test fails at once.
     */
    private fun userCentre(unlock: String = "{\"HasVip\":false,\"OwnedContentIds\":[]}"): Activity {
        host.startHost(DPUnityPlayerActivity.EXTRA_UNLOCK_DATA to unlock)
        UnityMsgHandler.openMyCenter(host.top())
        return host.follow().also { assertTrue(it is UserCenterActivity) }
    }

    private fun menu(a: Activity, grid: Int, position: Int) {
        // startClickTime is set to zero before every click, so a value left by an earlier click
        // does not carry into this one.
        startClickTime = 0L
        // findViewHolderForAdapterPosition gives null for a position that has no bound holder yet,
        // and the !! turns that into a test failure.
        a.findViewById<RecyclerView>(grid).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        host.idle()
    }

    /**
     * Walks the view tree depth first and is true when any TextView with exactly this text is
     * shown. isShown also needs every ancestor to be visible, so text inside a hidden card does
     * not count.
     */
    private fun shownText(v: View, text: String): Boolean = when (v) {
        is TextView -> v.isShown && v.text.toString() == text
        is ViewGroup -> (0 until v.childCount).any { shownText(v.getChildAt(it), text) }
        else -> false
    }

    /**
     * Each recorded message is read with its second item as the method and its third as the
     * argument, printed as Name(arg). A null argument prints as Name(null). last() throws if
     * nothing was sent.
     */
    private fun lastUnityCall() = UnityPlayer.messages.last().let { "${it[1]}(${it[2]})" }

    @Test
    fun menusActAndPunchMenuComesFromServer() {
        val centre = userCentre()
        // account menus: Account, OrderDetail, Diagnose, Feedback, AutoRenew (the manifest's platform is Huawei),
        // Privacy, + Punch once user 10001's punch list has come (6 before it: waiting for 6 passed only while it hadn't)
        assertTrue(host.idleUntil { centre.findViewById<RecyclerView>(R.id.recycler_2).adapter!!.itemCount == 7 })
        // With HasVip false, the VIP card shows this purchase text.
        assertTrue(shownText(centre.window.decorView, "立即购买"))
        menu(centre, R.id.recycler_1, 0)
        // The first account menu item reports to Unity instead of opening a native page; its null
        // argument is rewritten to empty brackets.
        assertEquals("OpenStudyReport()", lastUnityCall().replace("(null)", "()"))
        menu(centre, R.id.recycler_1, 1)
        // The second item must start the buy-record activity; this is checked by class name
        // against the intent Robolectric recorded.
        assertEquals(PageBuyRecordName, shadowOf(host.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun vipCardOffersTheSeasonNotOwned() {
        // Only VIP_S1 is owned, so the card offers the other season.
        val centre = userCentre("{\"HasVip\":false,\"OwnedContentIds\":[\"${SkuHelper.VIP_S1}\"]}")
        assertTrue(shownText(centre.window.decorView, "购买第二季"))
    }

    private fun scanner(): ScanActivity {
        // CAMERA is granted before the scan menu is clicked, so any permission check on the way to
        // the scanner passes.
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA)
        // The second item of the function grid leads to the scanner; the cast in the return fails
        // the test if anything else opened.
        menu(userCentre(), R.id.recycler_func, 1)
        return host.follow() as ScanActivity
    }

    @Test
    fun scannedCodeOpensItsCourse() {
        val scan = scanner()
        // The code goes straight to the scan view's callback, so no camera frames are needed. This
        // URL and the wrong code in the next test differ only in resourceId (video3001 against
        // video30).
        scan.findViewById<ScanView1>(R.id.surface_view_scan).onCodeRead("https://business.lpscanner.example/h5pages/lp?resourceId=video3001")
        host.idle()
        assertTrue(scan.isFinishing)
        // Only the start of the argument is checked: the resource id followed by @.
        assertTrue(lastUnityCall().startsWith("GotoSubMenu(video3001@"))
    }

    @Test
    fun timeoutWrongCodeAndOfflineShowTheirDialogs() {
        val scan = scanner()
        val view = scan.findViewById<ScanView1>(R.id.surface_view_scan)
        // the 30 s count runs in launchWhenResumed, whose delay keeps real time
        assertTrue(host.idleUntil(40_000) { ShadowDialog.getLatestDialog() is ScanErrorDialog })
        // Reset drops the timeout dialog, so the next check sees only the dialog the wrong code
        // raises.
        ShadowDialog.reset()
        view.onCodeRead("https://business.lpscanner.example/h5pages/lp?resourceId=video30")
        host.idle()
        assertTrue(ShadowDialog.getLatestDialog() is ScanErrorDialog)
        // A null active network makes the device look offline, so the same good code now gives the
        // network dialog instead of a course.
        shadowOf(scan.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        view.onCodeRead("https://business.lpscanner.example/h5pages/lp?resourceId=video3001")
        host.idle()
        assertTrue(ShadowDialog.getLatestDialog() is NetWorkErrorDialog)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun projectionGuideFollowsTheRom() {
        // Build.MANUFACTURER is a static field that later tests also read, so its value is saved
        // here and put back at the end.
        val maker = Build.MANUFACTURER
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "Xiaomi")
        host.startHost()
        UnityMsgHandler.ShowAirPlayPopUp(host.top())
        val guide = host.follow().findViewById<ImageView>(R.id.iv_bg)
        // Glide hands the guide over as a bitmap (centerCrop): its colour is imgage_miui's
        assertTrue(host.idleUntil { guide.drawable is BitmapDrawable })
        // Samples the centre pixel of the decoded bitmap; NATIVE graphics mode is what makes
        // Robolectric hold real pixel values.
        assertEquals(0xFFD87E61.toInt(), (guide.drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) })
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", maker)
    }

    private companion object {
        /**
         * Compared as a plain string with the class name in the started intent's component.
         */
        const val PageBuyRecordName = "com.prisania.lpnativelib.pagelearn.PageBuyRecordActivity"
    }
}
