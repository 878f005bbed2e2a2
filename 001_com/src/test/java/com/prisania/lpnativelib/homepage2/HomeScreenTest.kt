/*
 * Drives the home screen through HostDriver under Robolectric in landscape and checks four things:
 * the rows the adapter builds from server replies, which top-bar icons show, where buttons and
 * cells lead (a started activity or a message recorded by UnityPlayer), and whether unlock data
 * locks a game. Each test starts the server and clears recorded Unity messages and ReferManager
 * first. Teardown stops the server and empties every course cache, because those caches outlive a
 * test. home() starts the host and waits for rows, click() lifts click throttling, cell() finds a
 * titled cell by climbing up from its text, and unityCalls() reduces recordings to "Method(arg)".
 */
package com.prisania.lpnativelib.homepage2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisania.DPUnityPlayerActivity
import com.prisania.dev.HostDriver
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.router.ReferManager
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.helper.CourseCacheHelper
import com.prisania.lpnativelib.helper.FileService
import com.prisania.lpnativelib.helper.SkuHelper
import com.prisania.lpnativelib.homepage.view.VipWarningDialog
import com.prisania.lpnativelib.homepage2.adapter.HomeRecyclerMultiAdapterV2
import com.prisania.lpnativelib.homepage2.dialog.FirstLoggedDialog
import com.prisania.lpnativelib.homepage2.enums.ItemTypeV2
import com.prisania.lpnativelib.usercenter.UserCenterActivity
import com.prisania.lpnativelib.util.startClickTime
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The home screen as the host opens it: rows from the stand-in server, top-bar buttons, row clicks and the game lock. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
class HomeScreenTest {
    /**
     * JUnit builds a new instance for each test method, so this driver carries nothing from one
     * test to the next.
     */
    private val host = HostDriver()

    @Before
    fun start() { StubServer.start(); UnityPlayer.clearMessages(); ReferManager.clear() }

    @After
    fun stop() {
        StubServer.stop(); ReferManager.clear() // pages Unity returns to outlive a test, so does FileService's cache
        // Empty caches make loadCatalogue's wait real: with a previous test's catalogue still
        // cached, getGameDataFromCache() would be non-empty at once.
        CourseCacheHelper.run { cacheGameData(emptyList()); cacheCartoonData(emptyList()); cacheWikiData(emptyList()); cacheStudyRecords(emptyList()); cachePurchaseRecords(emptyList()) }
    }

    /** Starts the host with this unlock data and waits for the course rows; returns the home list. */
    private fun home(unlock: String = "{\"HasVip\":false,\"OwnedContentIds\":[]}"): RecyclerView {
        // The default unlock data has no VIP and no owned content, so paid games stay locked
        // unless a test passes other JSON.
        host.startHost(DPUnityPlayerActivity.EXTRA_UNLOCK_DATA to unlock)
        val list = host.top().findViewById<RecyclerView>(R.id.wrapper_recycler_view)
        // More than one item is required, so a list that holds only a single item does not count
        // as loaded.
        assertTrue(host.idleUntil { (list.adapter?.itemCount ?: 0) > 1 })
        return list
    }

    /**
     * Zeroing startClickTime keeps the click throttle from dropping clicks made in quick
     * succession, and idle() runs the work each click posts.
     */
    private fun click(v: View) { startClickTime = 0L; v.performClick(); host.idle() }

    /**
     * This is a depth-first search in child order for a TextView whose text equals the given text
     * exactly; it returns null when nothing matches.
     */
    private fun findText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    /** The course cell titled [title] in home row [row], scrolled into view. */
    private fun cell(list: RecyclerView, row: Int, title: String): View {
        // RecyclerView only lays out rows near the visible area, so the row is scrolled into view
        // before its text is searched.
        list.scrollToPosition(row); host.idle()
        // If the title is absent, the seed is null, the sequence is empty and first() throws;
        // otherwise the search climbs parents until the base_lay view.
        return generateSequence(findText(list, title)) { it.parent as? View }.first { it.id == R.id.base_lay }
    }

    /**
     * Each recording is an array with the method at index 1 and the payload at index 2; index 0 is
     * dropped.
     */
    private fun unityCalls() = UnityPlayer.messages.map { "${it[1]}(${it[2]})" }

    @Test
    fun homeShowsServerRowsIconsAndFirstLoginDialog() {
        val list = home()
        // The order is checked exactly: seven items, which are study records, four course rows, an
        // art row and a house row.
        val types = (list.adapter as HomeRecyclerMultiAdapterV2).data.map { it.type }
        assertEquals(listOf(ItemTypeV2.TYPE_STUDY_RECORDS, ItemTypeV2.TYPE_COURSE, ItemTypeV2.TYPE_COURSE, ItemTypeV2.TYPE_COURSE,
            ItemTypeV2.TYPE_COURSE, ItemTypeV2.TYPE_ART_COURSE, ItemTypeV2.TYPE_HOUSE), types)
        val main = host.top()
        // The window is saved as an image under target/jhome for looking at by eye; nothing
        // asserts on it.
        HostDriver.snap(main.window.decorView, File("target/jhome/home.png"))
        assertTrue(findText(list, "Quick sums")!!.isShown)
        // iv_entity shows up later than the rows, so the test waits for it instead of checking
        // once.
        assertTrue(host.idleUntil { main.findViewById<View>(R.id.iv_entity).isShown })
        // user 10001 is in the ten-years list; the Double-11 activity replaces the VIP button while it runs
        assertTrue(main.findViewById<View>(R.id.home_drainage_iv).isShown)
        assertTrue(main.findViewById<View>(R.id.home_vip_activity_lay).isShown)
        assertEquals(View.GONE, main.findViewById<View>(R.id.home_vip_iv).visibility)
        assertTrue(ShadowDialog.getShownDialogs().any { it is FirstLoggedDialog && it.isShowing })
    }

    @Test
    fun topBarOpensUserCentreAndStoreByStoreSetting() {
        home()
        val main = host.top()
        // With the native store setting on, the activity button starts StoreMainActivity rather
        // than messaging Unity.
        click(main.findViewById(R.id.home_vip_activity_lay))
        assertEquals("com.prisania.lpnativelib.storepage.StoreMainActivity", shadowOf(host.app).nextStartedActivity.component!!.className)
        // The flag is shared state, so the finally block restores it for later tests even if the
        // assertion fails.
        DataHelper.useNativeStorePage = false
        try {
            click(main.findViewById(R.id.home_vip_activity_lay))
            assertEquals("GotoSpecialPage(LP_GameStore@homepage)", unityCalls().last())
        } finally {
            DataHelper.useNativeStorePage = true
        }
        // The queued store start is cleared so that follow() lands on the activity the user-centre
        // button opens.
        shadowOf(host.app).clearNextStartedActivities()
        click(main.findViewById(R.id.home_user_center_iv))
        assertTrue(host.follow() is UserCenterActivity)
    }

    /** Fills the catalogue cache as the host's splash screen does (FileService). */
    private fun loadCatalogue() {
        // The service is created and sent one start command (flags 0, start id 1), which fills the
        // course caches in the background.
        Robolectric.buildService(FileService::class.java).create().startCommand(0, 1)
        assertTrue(host.idleUntil { CourseCacheHelper.getGameDataFromCache().isNotEmpty() })
    }

    @Test
    fun courseCellsGoToUnityAndLockedGameShowsVipWarning() {
        val list = home()
        loadCatalogue()
        // The cell in row 1 sends GotoSubMenu with its id sd-100 followed by "@".
        click(cell(list, 1, "Quick sums"))
        assertTrue(unityCalls().last().startsWith("GotoSubMenu(sd-100@"))
        // Without VIP or owned content, this game shows the VIP warning and never reaches Unity.
        click(cell(list, 3, "Maze run"))
        assertTrue(ShadowDialog.getLatestDialog() is VipWarningDialog)
        assertTrue(unityCalls().none { it.startsWith("GotoGame") })
        // A game in the same row that needs no unlock goes straight to Unity by its game name.
        click(cell(list, 3, "Paint and play"))
        assertEquals("GotoGame(GamePaintAndPlay)", unityCalls().last())
    }

    @Test
    fun ownedGameBundleOpensPaidGame() {
        // Owning SkuHelper.VIP_GAME, with no VIP, is enough to unlock the same cell that was
        // locked in the test above.
        val list = home("{\"HasVip\":false,\"OwnedContentIds\":[\"${SkuHelper.VIP_GAME}\"]}")
        loadCatalogue()
        click(cell(list, 3, "Maze run"))
        assertEquals("GotoGame(GameMaze)", unityCalls().last())
    }

    @Test
    fun bannersArtAndHouseRoute() {
        val list = home()
        list.scrollToPosition(2); host.idle()
        // The banner in row 2 leads to a native activity, AnimationCategoryActivity, not to Unity.
        click(list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.course_banner_iv))
        assertEquals("com.prisania.lpnativelib.animation.AnimationCategoryActivity", shadowOf(host.app).nextStartedActivity.component!!.className)
        list.scrollToPosition(5); host.idle()
        // In row 5 the whole item view is the click target, and it sends the art id with "@true".
        click(list.findViewHolderForAdapterPosition(5)!!.itemView)
        assertEquals("GotoSubMenu(art-1@true)", unityCalls().last())
        list.scrollToPosition(6); host.idle()
        // In row 6 only the house icon is clicked, and it opens Unity's LP_MyCenter page.
        click(list.findViewHolderForAdapterPosition(6)!!.itemView.findViewById(R.id.house_item_icon))
        assertEquals("GotoSpecialPage(LP_MyCenter)", unityCalls().last())
    }
}
