/*
 * Covers speed-calc videos under Robolectric. Before each test, a study record for section 102,
 * resource sd-100 and kid 10001 is saved to StubServer. details walks from the home speed-calc
 * button to a category's details page, settling after each click so that background loads finish.
 * The tests then check the PlayVideo messages sent to UnityPlayer, which depend on whether a video
 * is free and whether the bundle-sd unlock is passed to the host.
 */
package com.prisania.lpnativelib.sudoku

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisania.DPUnityPlayerActivity
import com.prisania.dev.HostDriver
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.helper.CourseCacheHelper
import com.prisania.lpnativelib.helper.FileService
import com.prisania.lpnativelib.network.ApiHelper
import com.prisania.lpnativelib.pagelearn.api.PageLearnApiService
import com.prisania.lpnativelib.router.ReferManager
import com.prisania.lpnativelib.sudoku.api.SudokuApiService
import com.prisania.lpnativelib.util.UnityMsgHandler
import com.prisania.stubserver.StubServer
import com.unity3d.player.UnityPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Speed-calc videos from the home screen, the records and the host's access point "sudoku". */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
class SpeedCalcTest {
    private val host = HostDriver()
    /**
     * Unlock data owning bundle-sd with no VIP, passed as a host extra by the tests that need the
     * bundle.
     */
    private val owner = DPUnityPlayerActivity.EXTRA_UNLOCK_DATA to "{\"HasVip\":false,\"VIPExpiryDate\":0,\"OwnedContentIds\":[\"bundle-sd\"]}"

    @Before
    fun start() {
        StubServer.start()
        UnityPlayer.clearMessages()
        ReferManager.clear() // a page a former test opened Unity from would take the host back to it
        CourseCacheHelper.cachePurchaseRecords(emptyList()) // a former test's purchases and game records
        CourseCacheHelper.cacheLocalRecord("[]")
        // The home screen shows its speed-calc button to users with study records
        DataHelper.setUserInfo("example-token", "Example", "10001")
        val record = hashMapOf<String, Any>("sectionId" to 102L, "resourceId" to "sd-100", "kid" to "10001", "createTime" to System.currentTimeMillis())
        // execute() makes the upload synchronous, so the record is on the server before any host
        // starts.
        ApiHelper.getInstance().createService(SudokuApiService::class.java).saveStudyRecord(listOf(record)).execute()
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * Two seconds of 100 ms sleeps, each followed by 100 ms of looper time, for loads that finish
     * off the main thread.
     */
    private fun settle() = repeat(20) { Thread.sleep(100); host.idle(100) }

    /**
     * Follows the host both before and after settling, because the clicked page may start only
     * once a load has finished.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { host.follow(); settle(); host.follow() }

    /**
     * findViewHolderForAdapterPosition finds only bound rows, and the !! fails the test if
     * position has none.
     */
    private fun Activity.row(position: Int): View =
        findViewById<RecyclerView>(R.id.rv_course).findViewHolderForAdapterPosition(position)!!.itemView

    /** Home's speed-calc button, then the start button of category [position]: its details page. */
    private fun details(position: Int, vararg extras: Pair<String, Any>): Activity {
        // home_expand_iv is the speed-calc button, and the page it opens lists categories in
        // rv_course.
        val think = host.startHost(*extras).also { settle() }.let { it.click(R.id.home_expand_iv); host.top() }
        think.row(position).findViewById<View>(R.id.tv_start).performClick()
        return host.follow().also { settle() }
    }

    private fun unity(method: String) = UnityPlayer.messages.filter { it[1] == method }.map { it[2] }

    @Test
    fun homeButtonPlaysVideoInUnityAndHostReturnsThroughSudoku() {
        val page = details(1) // "Times tables": one free video
        assertTrue(page is ExpandDetailsActivity)
        page.row(0).findViewById<View>(R.id.layout_content).performClick()
        host.follow(); settle()
        // Tapping a free video sends PlayVideo with its URL and saves a study record with
        // sectionId 201.
        assertTrue(unity("PlayVideo").single().contains("\"VideoUrl\":\"https://lp-api.app.example/video/sd-201.mp4\""))
        val records = ApiHelper.getInstance().createService(PageLearnApiService::class.java)
            .getStudyRecords("10001", "v5").execute().body()!!.data!!
        assertEquals("201", records.first().sectionId)
        // Unity, once the video ends, opens the native UI at the access point the player came from
        UnityMsgHandler.showNativeUi(host.top(), "{\"UserToken\":\"example-token\",\"UserId\":\"10001\"}", "{}", "sudoku")
        val back = host.follow().also { settle() }
        assertTrue(back is ExpandDetailsActivity)
        assertEquals("Times tables", back.findViewById<TextView>(R.id.tv_title).text)
    }

    @Test
    fun ownedRecordRowOpensItsVideoAtOnce() {
        host.startHost(owner).also { settle() }
        Robolectric.buildService(FileService::class.java).create().startCommand(0, 1)
        settle()
        val records = host.top().let { it.click(R.id.home_listen_iv); host.top() }
        // Because bundle-sd is owned, the record row plays sd-102 directly, with no category page
        // in between.
        records.findViewById<RecyclerView>(R.id.records_recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.follow(); settle()
        assertTrue(unity("PlayVideo").single().contains("\"VideoUrl\":\"https://lp-api.app.example/video/sd-102.mp4\""))
    }

    @Test
    fun lockedVideoPlaysOnlyForOwners() {
        details(0).row(0).findViewById<View>(R.id.layout_content).performClick() // "Adding to ten", not free
        // Without the bundle, the first video of category 0 sends no PlayVideo. The same tap with
        // owner passed to the host plays sd-101, so single() sees exactly one message.
        assertEquals(listOf<String>(), unity("PlayVideo"))
        details(0, owner).row(0).findViewById<View>(R.id.layout_content).performClick()
        assertTrue(unity("PlayVideo").single().contains("sd-101.mp4"))
    }
}
