/*
 * Starts the host through HostDriver under Robolectric and checks what the UnityMsgHandler entry
 * points do: which main page and fragment appear for the screen size, where an access point leads,
 * which user, tier and lock state is stored, and that quitting finishes the native pages.
 * StubServer runs around each test, and Unity's recorded messages are cleared first so assertions
 * on UnityPlayer.messages see only this test's calls. Most checks read DataHelper, NetConfig,
 * SPHelper or CourseCacheHelper right after a call, so the order of calls within a test matters.
 */
package com.prisania.lpnativelib.start

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.prisania.DPUnityPlayerActivity
import com.prisania.dev.HostDriver
import com.prisania.lpnativelib.LpNativeMainPad
import com.prisania.lpnativelib.LpNativeMainPhone
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.helper.CourseCacheHelper
import com.prisania.lpnativelib.homepage2.MainFragmentV2
import com.prisania.lpnativelib.homepage2.MainFragmentV2Pad
import com.prisania.lpnativelib.network.NetConfig
import com.prisania.lpnativelib.usercenter.ImageProjectionActivity
import com.prisania.lpnativelib.usercenter.UserCenterActivity
import com.prisania.lpnativelib.util.SPHelper
import com.prisania.lpnativelib.util.UnityMsgHandler
import com.prisania.stubserver.StubServer
import com.unity3d.player.UnityPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The host's entry points (UnityMsgHandler), called as the Unity host's stand-in calls them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
class StartTest {
    private val host = HostDriver()

    @Before fun setUp() { StubServer.start(); UnityPlayer.clearMessages() }
    @After fun tearDown() { StubServer.stop() }

    /**
     * The fragment in frag_lay, found through the support fragment manager, which is why the
     * activity is cast to FragmentActivity.
     */
    private fun mainFragment(a: Activity) = (a as FragmentActivity).supportFragmentManager.findFragmentById(R.id.frag_lay)

    @Test
    fun hostOpensThePhoneMainScreenWithItsFragment() {
        val main = host.startHost()
        assertTrue(main is LpNativeMainPhone)
        assertTrue(mainFragment(main) is MainFragmentV2)
        // Started with no extras, the host leaves user id 10001 in DataHelper.
        assertEquals("10001", DataHelper.getUserId())
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    fun aLargeScreenGetsThePadMainScreen() {
        val main = host.startHost()
        assertTrue(main is LpNativeMainPad)
        assertTrue(mainFragment(main) is MainFragmentV2Pad)
    }

    @Test
    fun otherOverloadsStoreTheUserAndRouteTheAccessPoint() {
        // Access point Scan opens UserCenterActivity in place of the main screen, with
        // centerFormKey set to true. The oversea flag sets NetConfig.isOversea and its baseUrl.
        val unity = host.startHost(DPUnityPlayerActivity.EXTRA_ACCESS_POINT to "Scan", DPUnityPlayerActivity.EXTRA_OVERSEA to true)
        assertTrue(unity is UserCenterActivity)
        assertTrue(unity.intent.getBooleanExtra("centerFormKey", false))
        assertTrue(NetConfig.isOversea)
        assertEquals("https://lp-api-sg.app.example", NetConfig.baseUrl)

        // showNativeUi stores the token and user id in DataHelper and opens the phone main screen.
        UnityMsgHandler.showNativeUi(UnityPlayer.currentActivity, "tok", "Ann", "42", true, false)
        assertTrue(host.follow() is LpNativeMainPhone)
        assertEquals("42", DataHelper.getUserId())
        assertEquals("tok", DataHelper.getUserToken())
    }

    @Test
    fun backFromTheMainScreenReturnsToUnity() {
        host.startHost()
        // Back from the main screen returns to DPUnityPlayerActivity and sends GotoSpecialPage
        // with LP_BackSplashScreen.
        val top = host.back()
        assertTrue(top is DPUnityPlayerActivity)
        assertTrue(UnityPlayer.messages.any { it[1] == "GotoSpecialPage" && it[2] == "LP_BackSplashScreen" })
    }

    @Test
    fun stateCallsStoreWhatTheyCarry() {
        val unity = host.startHost().let { UnityPlayer.currentActivity }
        // Each tier name sets NetConfig's URLs: Staging changes baseUrl and Preview changes
        // olaUrl.
        UnityMsgHandler.SendTierType(unity, "Staging", false)
        assertEquals("https://lp-api-dev.app.example", NetConfig.baseUrl)
        UnityMsgHandler.SendTierType(unity, "Preview")
        assertEquals("https://ola-pre.app.example", NetConfig.olaUrl)
        // Lock state follows OwnedContentIds: res-1 is listed and returns true, while res-2 is not
        // listed and returns false.
        UnityMsgHandler.setUserToken(unity, "{\"UserId\":\"7\",\"UserToken\":\"t7\"}", "{\"HasVip\":false,\"VIPExpiryDate\":0,\"OwnedContentIds\":[\"res-1\"]}")
        assertEquals("7", DataHelper.getUserId())
        assertTrue(UnityMsgHandler.getLockStateByResourceId(unity, "res-1"))
        assertFalse(UnityMsgHandler.getLockStateByResourceId(unity, "res-2"))
        UnityMsgHandler.useNativeStore(unity, false)
        assertFalse(DataHelper.useNativeStorePage)
        UnityMsgHandler.setChannel(unity, "googleplay")
        assertEquals("googleplay", DataHelper.channel)
        UnityMsgHandler.soundAndMusic(unity, true, false)
        assertTrue(SPHelper.fetchSoundFlag())
        // No channel is written into this build's package, so the code's default applies.
        assertEquals("huawei", UnityMsgHandler.getAndroidChannel(unity))
        // A local game record sent as JSON becomes the first study record in CourseCacheHelper.
        UnityMsgHandler.sendLocalGameRecord(unity, "[{\"resourceId\":\"g-1\",\"title\":\"Game\",\"isFinish\":true}]")
        assertEquals("g-1", CourseCacheHelper.getStudyRecords().first().resourceId)
    }

    @Test
    fun hostOpensPagesAndClosesThemAll() {
        host.startHost()
        val unity = UnityPlayer.currentActivity
        UnityMsgHandler.openMyCenter(unity)
        assertTrue(host.follow() is UserCenterActivity)
        UnityMsgHandler.ShowAirPlayPopUp(unity)
        val projection = host.follow()
        assertTrue(projection is ImageProjectionActivity)
        UnityMsgHandler.applicationQuit(unity)
        // After applicationQuit, every started page other than the Unity activity must be
        // finishing.
        assertTrue(host.started.filter { it.get() !is DPUnityPlayerActivity }.all { it.get().isFinishing })
    }
}
