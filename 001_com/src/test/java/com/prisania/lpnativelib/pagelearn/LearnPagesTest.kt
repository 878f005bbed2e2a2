/*
 * Drives the learn pages under Robolectric in a landscape phone configuration. Each test starts
 * the host through HostDriver, waits for the home screen, taps through to a list page, then checks
 * the rows the page shows and the message a tap sends to UnityPlayer. StubServer answers network
 * calls and runs only for the length of each test. ReferManager and the cached local game records
 * are cleared first, because both persist from one test to the next. The helpers chain: home
 * returns the front page once FileService has stopped, tap returns the page that follows a click,
 * and rows waits for a list and lays it out so texts and getChildAt can read its children.
 */
package com.prisania.lpnativelib.pagelearn

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SegmentTabLayout
import com.prisania.DPUnityPlayerActivity
import com.prisania.dev.HostDriver
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.pagelearn.adapter.FragPagerAdapter
import com.prisania.lpnativelib.pagelearn.view.StudyRecordFragment
import com.prisania.lpnativelib.animation.AnimationCategoryActivity
import com.prisania.lpnativelib.helper.CourseCacheHelper
import com.prisania.lpnativelib.helper.FileService
import com.prisania.lpnativelib.router.PageRouter
import com.prisania.lpnativelib.router.ReferManager
import com.prisania.lpnativelib.router.RouterConstant
import com.prisania.lpnativelib.storepage.StoreMainActivity
import com.prisania.lpnativelib.usercenter.helper.MenuClickHelper
import com.prisania.lpnativelib.usercenter.adapter.MenuItemType
import com.prisania.lpnativelib.network.ApiHelper
import com.prisania.lpnativelib.sudoku.api.SudokuApiService
import com.prisania.lpnativelib.sudoku.ExpandDetailsActivity
import com.prisania.lpnativelib.sudoku.ExpandThinkActivity
import com.prisania.lpnativelib.util.UnityMsgHandler
import com.prisania.lpnativelib.util.startClickTime
import com.prisania.stubserver.StubServer
import com.unity3d.player.UnityPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The learn pages' jobs, each from the home screen, user centre or router as the program opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
class LearnPagesTest {
    /**
     * A var rather than a val, because lockedGameOffersTheStoreUntilItsProductIsOwned replaces it
     * with a new HostDriver to start the host a second time with other unlock data.
     */
    private var host = HostDriver()

    @Before
    fun start() {
        StubServer.start()
        UnityPlayer.clearMessages()
        // Left by an earlier test: a referrer would make the host reopen that page, a game record would be listed
        ReferManager.clear()
        // An empty JSON array, so a records page lists only what the test itself sends.
        CourseCacheHelper.cacheLocalRecord("[]")
    }

    @After
    fun stop() {
        StubServer.stop()
        // Pages these tests left open in front of Unity would be reopened by the next class's host
        ReferManager.clear()
    }

    /** The main screen once the catalogue and the user's records have reached the cache. */
    private fun home(vararg extras: Pair<String, Any>): Activity {
        host.startHost(*extras)
        // Waiting for FileService to stop is the signal that the catalogue and records are cached,
        // so top() is read only after that.
        host.awaitStop(FileService::class.java)
        return host.top()
    }

    private fun tap(v: View): Activity {
        // Zeroing startClickTime before each click keeps the guard against rapid repeated clicks
        // from swallowing it, so taps need no sleeps between them.
        startClickTime = 0
        v.performClick()
        return host.follow()
    }

    private fun tap(a: Activity, id: Int) = tap(a.findViewById<View>(id))

    /** The list once its page has loaded it (off the main thread) and set its adapter, laid out. */
    private fun rows(list: RecyclerView): RecyclerView {
        // Polls for up to five seconds (end is now plus 5000 ms), sleeping 10 ms and running the
        // host's queued work each round. If the adapter never arrives, the list is returned as it
        // is and the asserts that follow fail.
        val end = System.currentTimeMillis() + 5000
        while (list.adapter == null && System.currentTimeMillis() < end) { Thread.sleep(10); host.idle() }
        // Measuring with 0, 0 specs and laying out in a 2000 by 800 area lets the RecyclerView
        // create its rows. childCount and getChildAt see no children without this step.
        return list.also { it.measure(0, 0); it.layout(0, 0, 2000, 800) }
    }

    private fun rows(a: Activity, id: Int) = rows(a.findViewById<RecyclerView>(id))

    /**
     * Reads the text of view id from every laid-out child, in position order. Rows that fall
     * outside the 2000 by 800 area are not children, so they are not listed.
     */
    private fun texts(list: RecyclerView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /**
     * Formats the latest UnityPlayer message from its second and third entries as
     * method(argument), for example GotoGame(GamePaintAndPlay). last() throws if no message was
     * sent.
     */
    private fun lastMessage() = UnityPlayer.messages.last().let { "${it[1]}(${it[2]})" }

    @Test
    fun courseSeasonsFromHomeButton() {
        val main = home()
        // Prices arrive as the host would send them. The season tab's single-price button takes
        // its product from this data, which is why SKU_TYPE is expected to be
        // com.prisania.encyclopedia.s2.
        UnityMsgHandler.gameStoreData(main, """[{"ReferenceProductId":"com.prisania.encyclopedia.s2","PackagePrice":6.0},
            {"ReferenceProductId":"com.prisania.encyclopedia.s1s2s3","PackagePrice":15.0}]""")
        // The cast fails the test if the learn button opens any other page.
        val learn = tap(main, R.id.home_learn_iv) as PageLearnActivity
        val tabs = learn.findViewById<SegmentTabLayout>(R.id.segment_tab)
        assertEquals("Cultures", tabs.getTabView(2).findViewById<TextView>(R.id.tv_tab_title).text)
        tap(tabs.getTabView(1))

        val pager = learn.findViewById<ViewPager>(R.id.pager_view)
        assertEquals(1, pager.currentItem)
        // Clicked directly: the store is read as the application's next started activity instead
        // of being followed.
        learn.findViewById<View>(R.id.single_price).performClick()
        val store = shadowOf(host.app).nextStartedActivity
        assertEquals(StoreMainActivity::class.java.name, store.component!!.className)
        assertEquals("com.prisania.encyclopedia.s2", store.getStringExtra("SKU_TYPE"))

        // getItem(1) is the fragment behind the selected tab, and its course list is looked up in
        // that fragment's view.
        val courses = rows((pager.adapter as FragPagerAdapter).getItem(1).requireView().findViewById(R.id.recycler_view))
        assertEquals(listOf("The Sun"), texts(courses, R.id.item_name_rtv))
        tap(courses.getChildAt(0))
        // A course row sends GotoSubMenu with its id and a flag joined by @, here wk-4@true.
        assertEquals("GotoSubMenu(wk-4@true)", lastMessage())
    }

    @Test
    fun gamesFromHomeButton() {
        val games = tap(home(), R.id.home_thinking_iv)
        val list = rows(games, R.id.records_recycler_view)
        assertEquals(listOf("Paint and play", "Maze run"), texts(list, R.id.course_tv))
        tap(list.getChildAt(1))
        // The second game is locked: tapping it shows a dialog and sends nothing to Unity, while
        // the first game sends GotoGame.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertTrue(UnityPlayer.messages.isEmpty())
        tap(list.getChildAt(0))
        assertEquals("GotoGame(GamePaintAndPlay)", lastMessage())
    }

    @Test
    fun cartoonListByRouterName() {
        // The cartoon list is opened through the router constant from the home page, not through a
        // button.
        PageRouter.openActivity(home(), RouterConstant.PAGE_CARTOON)
        val list = rows(host.follow(), R.id.records_recycler_view)
        assertEquals(listOf("Counting song", "Shape friends"), texts(list, R.id.course_tv))
        tap(list.getChildAt(1))
        assertEquals("GotoSubMenu(ct-2@true)", lastMessage())
    }

    @Test
    fun studyRecordsFromHomeButtonHoldUnitysGameRecords() {
        val main = home()
        // The records page built after this call lists only this entry, because start() emptied
        // the cached records.
        UnityMsgHandler.sendLocalGameRecord(main, """[{"resourceId":"GamePaintAndPlay","title":"Paint and play"}]""")
        val list = rows(tap(main, R.id.home_listen_iv), R.id.records_recycler_view)
        assertEquals(listOf("Paint and play"), texts(list, R.id.course_tv))
        tap(list.getChildAt(0))
        assertEquals("GotoGame(GamePaintAndPlay)", lastMessage())
    }

    @Test
    fun purchaseRecordsFromUserCentreMenu() {
        // Signs in as user 10005. Row 1 of the user centre's first menu list opens the purchase
        // records.
        val centre = tap(home(user("10005")), R.id.home_user_center_iv)
        val buy = tap(rows(centre, R.id.recycler_1).getChildAt(1))
        val list = rows(buy, R.id.records_recycler_view)
        assertEquals(listOf("Times tables", "Shapes in 3D"), texts(list, R.id.course_tv))
        // A purchased animation opens AnimationCategoryActivity, with its resource id an-100 in
        // the data extra.
        assertTrue(tap(list.getChildAt(1)) is AnimationCategoryActivity)
        assertEquals("an-100", host.top().intent.getStringExtra("data"))
        // Re-created (a rotation), the page keeps the one record list it restores
        val again = host.started.first { it.get() === buy }.recreate().get() as FragmentActivity
        assertEquals(1, again.supportFragmentManager.fragments.count { it is StudyRecordFragment })
    }

    /**
     * Pairs the host's user-data extra with JSON naming token-<id> and the id, so each test can
     * sign in as a user of its own.
     */
    private fun user(id: String) = DPUnityPlayerActivity.EXTRA_USER_DATA to """{"UserToken":"token-$id","UserId":"$id"}"""

    /**
     * Builds the unlock extra with no VIP and the given ids as owned content; for example,
     * owning("a", "b") yields "OwnedContentIds":["a", "b"].
     */
    private fun owning(vararg ids: String) =
        DPUnityPlayerActivity.EXTRA_UNLOCK_DATA to """{"HasVip":false,"OwnedContentIds":[${ids.joinToString { "\"$it\"" }}]}"""

    @Test
    fun lockedGameOffersTheStoreUntilItsProductIsOwned() {
        val games = tap(home(), R.id.home_thinking_iv)
        val locked = rows(games, R.id.records_recycler_view).getChildAt(1)
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.course_vip_tag).visibility)
        tap(locked)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.pop_vip_btn).performClick()
        // The store is started with PAGE_REFER set to homepage_game, which names the games page as
        // its origin.
        assertEquals("homepage_game", shadowOf(host.app).nextStartedActivity.getStringExtra("PAGE_REFER"))

        // A fresh HostDriver and a cleared referrer, so the second start is not sent back to the
        // page the first run left open.
        host = HostDriver().also { ReferManager.clear() }
        // This time the game product is owned, so the same row shows no VIP tag and starts
        // GameMaze.
        val open = rows(tap(home(owning("com.prisania.encyclopedia.game")), R.id.home_thinking_iv), R.id.records_recycler_view).getChildAt(1)
        assertEquals(View.GONE, open.findViewById<View>(R.id.course_vip_tag).visibility)
        tap(open)
        assertEquals("GotoGame(GameMaze)", lastMessage())
    }

    @Test
    fun emptyRecordsLeadToLessonsAndStore() {
        val main = home(user("20002"))
        // With no study records, clicking the empty view sends GotoSubMenu(video3000@true).
        tap(tap(main, R.id.home_listen_iv), R.id.no_records_click_ctv)
        assertEquals("GotoSubMenu(video3000@true)", lastMessage())

        // LessonsBuy is reached through MenuClickHelper rather than a tap. Its empty view leads to
        // the store instead of a lesson.
        MenuClickHelper.itemClick(main, MenuItemType.LessonsBuy)
        val buy = host.follow()
        // Called only to wait until the list has loaded before its empty view is clicked.
        rows(buy, R.id.records_recycler_view)
        buy.findViewById<View>(R.id.no_records_click_ctv).performClick()
        assertEquals(StoreMainActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
    }

    /** A sudoku study record of a user of its own (so that no other test lists it), from the home records button. */
    private fun sudokuRecord(kid: String, vararg extras: Pair<String, Any>): View {
        DataHelper.setUserInfo("token-$kid", "Kid", kid) // the upload is a signed-in call
        // The record is saved to StubServer before home() starts, so the records page loads it
        // from the server.
        ApiHelper.getInstance().createService(SudokuApiService::class.java)
            .saveStudyRecord(listOf(hashMapOf("sectionId" to 102L, "resourceId" to "sd-100", "kid" to kid, "createTime" to 5L))).execute()
        // Row 0 is the only record, because the kid belongs to this caller alone.
        return rows(tap(home(user(kid), *extras), R.id.home_listen_iv), R.id.records_recycler_view).getChildAt(0)
    }

    @Test
    fun sudokuRecordOpensItsVideosWhenItsBundleIsBought() {
        // Owning bundle-sd makes the record open ExpandDetailsActivity.
        tap(sudokuRecord("30003", owning("bundle-sd")))
        // The videos' page opens (and goes on to play the recorded video in Unity)
        assertTrue(host.started.any { it.get() is ExpandDetailsActivity })
    }

    @Test
    fun sudokuRecordOpensTheCategoriesWhileItsBundleIsNotBought() {
        // Without the bundle, the page the tapped record opens must be exactly
        // ExpandThinkActivity, compared by class.
        assertEquals(ExpandThinkActivity::class.java, tap(sudokuRecord("30004")).javaClass)
    }
}
