/*
 * Follows cartoons from the host's home screen through the category page, the episode player,
 * auto-advance at the end of an episode, the VIP buy layer and the study-records list. Each test
 * starts StubServer and resets cached purchases, records and the store setting. It then starts the
 * host through HostDriver, optionally with intent extras such as unlock data. Pages fetch on IO
 * threads, so each step is followed by settle(). Small helpers click, read RecyclerView rows and
 * read the player's URL by reflection.
 */
package com.prisania.lpnativelib.animation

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
import com.prisania.lpnativelib.storepage.StoreMainActivity
import com.prisania.stubserver.StubServer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Cartoons from the home screen and the records: category browser, player, VIP lock. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
class CartoonTest {
    private val host = HostDriver()

    @Before
    fun start() {
        StubServer.start()
        ReferManager.clear() // a page a former test opened Unity from would take the host back to it
        CourseCacheHelper.cachePurchaseRecords(emptyList()) // a former test's purchases and game records
        CourseCacheHelper.cacheLocalRecord("[]")
        DataHelper.useNativeStorePage = true // the code's default, which a former test may have changed
    }

    @After
    fun stop() = StubServer.stop()

    /** Lets the pages' server calls (IO threads) come back. */
    private fun settle() = repeat(20) { Thread.sleep(100); host.idle(100) }

    /**
     * Starts the host with any intent extras, then calls settle(). settle() runs twenty rounds of
     * a 100 ms sleep and host.idle(100), about two seconds of wall time, so results posted back to
     * the main looper are handled before the test reads the page.
     */
    private fun home(vararg extras: Pair<String, Any>): Activity = host.startHost(*extras).also { settle() }

    /**
     * follow() is called both before and after settle(), so an activity the click starts, either
     * at once or after its data arrives, is brought up.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { host.follow(); settle(); host.follow() }

    /**
     * findViewHolderForAdapterPosition gives null if the row at that position is not laid out, and
     * the !! then fails the test.
     */
    private fun Activity.row(list: Int, position: Int): View =
        findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    /** The categories page opened from the home button, then its item [position] tapped: the player. */
    private fun player(position: Int, vararg extras: Pair<String, Any>): Activity {
        // Goes home, then taps the watching button; the category page is then read with top().
        val page = home(*extras).let { it.click(R.id.home_watching_iv); host.top() }
        page.row(R.id.recycler_view, position).performClick()
        return host.follow().also { settle() }
    }

    private val Activity.player get() = findViewById<GSYBaseVideoPlayer>(R.id.detail_player).currentPlayer

    /**
     * Reads the private mUrl field by reflection, so these tests depend on that field name in the
     * player library.
     */
    private val GSYBaseVideoPlayer.url
        get() = GSYBaseVideoPlayer::class.java.getDeclaredField("mUrl").apply { isAccessible = true }.get(this)

    @Test
    fun homeButtonShowsCategoriesAndTheirEpisodes() {
        val page = home().let { it.click(R.id.home_watching_iv); host.top() }
        assertTrue(page is AnimationCategoryActivity)
        // The server lists three categories; "Money" has no episodes yet and gets no tab
        val tabs = page.findViewById<com.flyco.tablayout.SegmentTabLayout>(R.id.segment_tab)
        // Three tab slots are asked for and missing ones are dropped, so getting two titles means
        // no third tab exists.
        assertEquals(listOf("Shapes in 3D", "Time"), (0..2).mapNotNull { tabs.getTabView(it)?.findViewById<TextView>(R.id.tv_tab_title)?.text?.toString() })
        assertEquals("The ball", page.row(R.id.recycler_view, 1).findViewById<TextView>(R.id.tv_name).text)
        // The second episode carries the VIP badge; later tests find it locked for a user without
        // membership.
        assertEquals(View.VISIBLE, page.row(R.id.recycler_view, 1).findViewById<View>(R.id.iv_vip).visibility)
    }

    @Test
    fun episodePlaysAndIsRecorded() {
        val page = player(0)
        assertTrue(page is PlayerAnimationActivity)
        assertEquals("https://lp-api.app.example/video/an-1001.m3u8", page.player.url)
        assertTrue(page.player.isInPlayingState)
        // Reads the records back from the server: the played episode's section 1001 must be the
        // first study record.
        val records = ApiHelper.getInstance().createService(PageLearnApiService::class.java)
            .getStudyRecords(DataHelper.getUserId(), "v5").execute().body()!!.data!!
        assertEquals("1001", records.first().sectionId)
    }

    @Test
    fun lastEpisodeOfLastCategoryAdvancesToFirstCategory() {
        val page = player(2) // "O'clock", the only episode of "Time"
        // Acts as if the video ended; play wraps round to the first category's first episode,
        // an-1001.
        page.player.onAutoCompletion()
        settle()
        assertEquals("https://lp-api.app.example/video/an-1001.m3u8", page.player.url)
        assertTrue(page.player.isInPlayingState)
    }

    @Test
    fun lockedNextEpisodeShowsVipLayerWhoseButtonOpensStore() {
        val page = player(0)
        // Episode 0 ends and the next one, the VIP episode at position 1, is locked: the buy layer
        // shows and nothing plays.
        page.player.onAutoCompletion()
        settle()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_buy).visibility)
        assertFalse(page.player.isInPlayingState)
        page.findViewById<View>(R.id.tv_buy).performClick()
        // The store launch is read from the started intents rather than followed.
        assertEquals(StoreMainActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun ownersOfCartoonsPlayTheMembersEpisode() {
        // The user has no membership, but the owned content id is enough to play the VIP episode
        // at position 1.
        val page = player(1, DPUnityPlayerActivity.EXTRA_UNLOCK_DATA to
            "{\"HasVip\":false,\"VIPExpiryDate\":0,\"OwnedContentIds\":[\"com.prisania.encyclopedia.cartoon\"]}")
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_buy).visibility)
        assertEquals("https://lp-api.app.example/video/an-1002.m3u8", page.player.url)
    }

    @Test
    fun studyRecordRowOpensItsEpisodeAtOnce() {
        DataHelper.setUserInfo("example-token", "Example", "10001")
        // kid matches the user id just set, so the record belongs to the signed-in user;
        // createTime is now.
        val record = hashMapOf<String, Any>("sectionId" to "2001", "resourceId" to "an-200", "kid" to "10001", "createTime" to System.currentTimeMillis())
        // Saved straight to the server, so the records page has a row without anything being
        // played first.
        ApiHelper.getInstance().createService(SudokuApiService::class.java).saveStudyRecord(listOf(record)).execute()
        home()
        // Android starts the records service when the host resumes; Robolectric leaves started services to the test
        Robolectric.buildService(FileService::class.java).create().startCommand(0, 1)
        settle()
        // The records page opens from the listen button on the home screen.
        val records = host.top().let { it.click(R.id.home_listen_iv); host.top() }
        records.row(R.id.records_recycler_view, 0).performClick()
        host.follow(); settle() // the categories page loads, then opens the episode
        val page = host.follow().also { settle() }
        // The episode opens without a further tap, with section 2001's URL.
        assertTrue(page is PlayerAnimationActivity)
        assertEquals("https://lp-api.app.example/video/an-2001.m3u8", page.player.url)
    }
}
