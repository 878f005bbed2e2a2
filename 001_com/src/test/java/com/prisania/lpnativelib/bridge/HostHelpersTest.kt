/*
 * Calls helper classes of the host directly, outside the store pages: the analytics wrapper over
 * SensorsDataAPI, two photo-saving helpers, the app launcher helper and ConfigUtil's upload
 * credentials. The helpers answer through UnityPlayer messages of object, method and argument.
 * unity() turns these messages into lists, so whole sequences compare by content. Setup starts
 * StubServer and the host, then clears the Unity log, so only the test's own messages are
 * compared.
 */
package com.prisania.lpnativelib.bridge

import android.content.Intent
import android.os.Environment
import com.dalvitix.prisania.network.ConfigUtil
import com.dalvitix.prisania.network.data.CredentialResponse
import com.prisania.dev.HostDriver
import com.prisania.dpaccount.utilities.photosaving.DPAccountPhotoSavingHelperAndroid
import com.prisania.dpmycenter.utilities.applauncher.DPMyCenterUtils_AppLauncherHelperAndroid
import com.prisania.dpmycenter.utilities.photosaving.DPMyCenterUtils_PhotoSavingHelperAndroid
import com.prisania.lpnativelib.util.UnityMsgHandler
import com.prisania.sensorsdata.DPAnalyticsSensorsData
import com.prisania.stubserver.StubServer
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.unity3d.player.UnityPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Helpers the host calls directly: analytics, photo saving, the app launcher, and the upload credentials. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
class HostHelpersTest {
    private val driver = HostDriver()

    @Before
    fun startHost() {
        StubServer.start()
        driver.startHost()
        UnityPlayer.clearMessages()
    }

    @After
    fun stop() = StubServer.stop()

    private fun unity() = UnityPlayer.messages.map { it.toList() }

    @Test
    fun analyticsKeepsHostAndPageEvents() {
        // The channel store-1 passed here must come back in AppInstall's SensorsDataReleaseChannel
        // and in the page event's release_channel.
        DPAnalyticsSensorsData.Initialize("lp", "android", "https://sa.example/sa", "store-1", false)
        DPAnalyticsSensorsData.Login("10001")
        DPAnalyticsSensorsData.TrackWithProperties("GameStart", "{\"level\":2}")
        UnityMsgHandler.openMyCenter(UnityPlayer.currentActivity)
        // Brings up the my-center page so that its Mycenter_Enter event is tracked.
        driver.follow()
        // (the home page's own timing event may come in between)
        val events = SensorsDataAPI.sharedInstance().events.filter { it.getString("event") in setOf("AppInstall", "GameStart", "Mycenter_Enter") }
        // Order matters: the install event comes first, then the host's own event, then the
        // page's.
        assertEquals(listOf("AppInstall", "GameStart", "Mycenter_Enter"), events.map { it.getString("event") })
        assertEquals("store-1", events[0].getJSONObject("properties").getString("SensorsDataReleaseChannel"))
        val page = events[2]
        // The page event carries the id given to Login above.
        assertEquals("10001", page.getString("distinct_id"))
        assertEquals("store-1", page.getJSONObject("properties").getString("release_channel"))
        assertEquals(2, events[1].getJSONObject("properties").getInt("level"))
        // Bad JSON from the host tracks nothing
        DPAnalyticsSensorsData.TrackWithProperties("Broken", "{level")
        assertTrue(SensorsDataAPI.sharedInstance().events.none { it.getString("event") == "Broken" })
    }

    @Test
    fun photoIsSavedToTheCameraFolderAndReported() {
        // The 5000 bytes cycle through all byte values, so the content comparison below catches a
        // cut or altered copy.
        val source = File(driver.app.cacheDir, "shot.png").apply { writeBytes(ByteArray(5000) { it.toByte() }) }
        // Initialize names the Unity object and its success and failure methods.
        DPAccountPhotoSavingHelperAndroid().apply { Initialize("Account", "OnSaved", "OnSaveFailed") }.SaveImage(source.path, "a.png")
        DPMyCenterUtils_PhotoSavingHelperAndroid().apply { Initialize("MyCenter", "OnSaved", "OnSaveFailed") }.run {
            SaveImage(source.path, "b.png")
            // Saving into a folder under Camera that does not exist gives the third, failed
            // callback.
            SaveImage(source.path, "no-such-folder/c.png")
        }
        val camera = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
        assertTrue(File(camera, "a.png").readBytes().contentEquals(source.readBytes()))
        assertTrue(File(camera, "b.png").exists())
        // All three callbacks arrive in call order, each with an empty argument.
        assertEquals(listOf(listOf("Account", "OnSaved", ""), listOf("MyCenter", "OnSaved", ""), listOf("MyCenter", "OnSaveFailed", "")), unity())
        val scans = shadowOf(driver.app).broadcastIntents.filter { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }
        // Only the two saved files are announced to the media scanner; the failed save sends no
        // broadcast.
        assertEquals(listOf("a.png", "b.png"), scans.map { it.data!!.lastPathSegment })
    }

    @Test
    fun missingPhotoIsReportedAsAFailure() {
        // A path that was never written.
        val missing = File(driver.app.cacheDir, "missing.png").path
        DPAccountPhotoSavingHelperAndroid().apply { Initialize("Account", "OnSaved", "OnSaveFailed") }.SaveImage(missing, "d.png")
        DPMyCenterUtils_PhotoSavingHelperAndroid().apply { Initialize("MyCenter", "OnSaved", "OnSaveFailed") }.SaveImage(missing, "e.png")
        assertEquals(listOf(listOf("Account", "OnSaveFailed", ""), listOf("MyCenter", "OnSaveFailed", "")), unity())
    }

    @Test
    fun launcherOpensAnInstalledAppOrReportsFailure() {
        val launcher = DPMyCenterUtils_AppLauncherHelperAndroid().apply { Initialize("MyCenter", "OnLaunched", "OnLaunchFailed") }
        launcher.LaunchApp(driver.app.packageName)
        // The app's own package resolves to its launcher activity.
        assertEquals("com.prisania.DPUnityPlayerActivity", shadowOf(driver.app).nextStartedActivity.component!!.className)
        launcher.LaunchApp("com.example.absent")
        assertEquals(listOf(listOf("MyCenter", "OnLaunched", ""), listOf("MyCenter", "OnLaunchFailed", "")), unity())
    }

    @Test
    fun credentialsAreFetchedThenCachedUntilNearExpiry() {
        val answers = mutableListOf<Triple<CredentialResponse?, Boolean, Throwable?>>()
        // Calls ConfigUtil, then waits up to 100 rounds of a 50 ms sleep plus a main-looper run,
        // about five seconds, for a new callback.
        fun load(appId: String) {
            val before = answers.size
            ConfigUtil.loadConfigByAppId(appId) { credential, isSuccess, error -> answers.add(Triple(credential, isSuccess, error)) }
            repeat(100) { if (answers.size == before) { Thread.sleep(50); driver.idle() } }
        }
        // An empty app id is answered with no credential, no success and no error.
        load("")
        load("unknown-app")
        load("lp-native")
        load("lp-native")
        assertEquals(Triple(null, false, null), answers[0])
        // The server's error code and message for an unknown app id come back as the Throwable.
        assertEquals("code: 1001, message: unknown app_id unknown-app", answers[1].third!!.message)
        val fetched = answers[2].first!!.Response!!
        assertTrue(answers[2].second)
        assertEquals("stub-lp-native", fetched.Credentials!!.TmpSecretId)
        // ExpiredTime is in seconds, hence the factor of 1000 against the millisecond clock.
        assertTrue(fetched.ExpiredTime * 1000 > System.currentTimeMillis())
        // The second call for the same id hands back the same object and reports isSuccess false.
        // needUpdate() stays false, so no new fetch was needed.
        assertSame(answers[2].first, answers[3].first)
        assertFalse(answers[3].second)
        assertFalse(ConfigUtil.needUpdate())
    }
}
