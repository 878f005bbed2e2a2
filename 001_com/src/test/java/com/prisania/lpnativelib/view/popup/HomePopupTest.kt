/*
 * Checks the home popup flow. Starting the host fetches popups from the stub server, shows the
 * matching one as a CommonDialogHor and records it in the Room popup table. A row in that table
 * then holds back a daily popup already shown today. The user tag comes from a sendUserType
 * message sent before each test and cleared after it, and the table and popup counter are emptied
 * before each test. The last test calls PopupShowManager.prepareData directly, to check filtering
 * and ordering without the server.
 */
package com.prisania.lpnativelib.view.popup

import android.app.Activity
import com.prisania.dev.HostDriver
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.router.ReferManager
import com.prisania.lpnativelib.db.AppDataBase
import com.prisania.lpnativelib.db.entity.PopupEty
import com.prisania.lpnativelib.homepage.enums.ToastPage
import com.prisania.lpnativelib.homepage.model.PopupInfoBean
import com.prisania.lpnativelib.util.UnityMsgHandler
import com.prisania.stubserver.StubServer
import com.unity3d.player.UnityPlayer
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.Executors

/** Home popups from lp-api/ns/activity/toast/get (stubs/server-data: activity 7, daily, for user tag 2, opens u3d_video3001). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
class HomePopupTest {
    private val host = HostDriver()
    /**
     * This is a getter, so each use calls getInstance again; the database it returns is the
     * long-lived one that the setup empties.
     */
    private val dao get() = AppDataBase.getInstance(host.app).popupDao

    @Before
    fun start() {
        StubServer.start(); UnityPlayer.clearMessages(); ReferManager.clear(); PopupShowManager.popupCheckCounter.clear()
        UnityMsgHandler.sendUserType(null, "{\"UserTypes\":[2]}")
        db { dao.all.forEach { dao.delete(it) } } // the database object outlives a test
    }

    @After
    fun stop() { StubServer.stop(); ReferManager.clear(); UnityMsgHandler.sendUserType(null, "{\"UserTypes\":[]}") }

    // Room refuses the main thread
    private fun <T> db(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Waits up to 3 s in half-second steps. The wait's result is ignored, so a popup that never
     * shows gives null rather than a failure, and the daily test relies on that null.
     */
    private fun popupShown(): CommonDialogHor? {
        host.startHost()
        host.idleUntil(3000, stepMs = 500) { ShadowDialog.getShownDialogs().any { it is CommonDialogHor } }
        return ShadowDialog.getShownDialogs().filterIsInstance<CommonDialogHor>().firstOrNull()
    }

    @Test
    fun popupShowsOnHomeKeepsItsDateAndConfirmOpensItsCourse() {
        val dialog = popupShown()!!
        // Showing the popup stores exactly one row, for activity 7.
        assertEquals(7, db { dao.all }.single().popupId)
        dialog.findViewById<android.view.View>(R.id.popup_confirm_btn).performClick()
        host.idle()
        // Confirm sends the popup's course to Unity as a GotoSubMenu call whose argument starts
        // with the resource id and @.
        assertTrue(UnityPlayer.messages.last().let { it[1] == "GotoSubMenu" && it[2].startsWith("video3001@") })
    }

    @Test
    fun dailyPopupShownTodayWaitsForTomorrow() {
        // A row for activity 7 dated now marks it as shown today, so no dialog appears.
        db { dao.insertAll(PopupEty().apply { popupId = 7; showDate = System.currentTimeMillis() }) }
        assertEquals(null, popupShown())
    }

    /**
     * Builds a popup for one user tag and one page, with the given priority.
     */
    private fun popup(id: Int, tag: String, page: Int, priority: Int) = PopupInfoBean().apply {
        activityId = id; bundleIds = listOf(tag); this.priority = priority
        toastPages = listOf(PopupInfoBean.ToastPagesDTO().apply { showPage = page })
    }

    @Test
    fun onlyPopupsForTheUsersTagAndThisPageAreKeptByPriority() {
        val actv = Robolectric.buildActivity(Activity::class.java).setup().get()
        // prepareData runs inside db, off the main thread that Room refuses; the MainScope is only
        // passed in.
        val kept = db { PopupShowManager(actv, MainScope(), ToastPage.PAGE_MAIN).prepareData(
            listOf(popup(1, "2", 1, 30), popup(2, "9", 1, 1), popup(3, "2", 4, 1), popup(4, "2", 1, 5))) }
        // Popup 2 has tag 9 rather than the user's 2, and popup 3 is for page 4, so both are
        // dropped. Popups 1 (priority 30) and 4 (priority 5) stay, ordered 4 then 1, lowest
        // priority value first.
        assertEquals(listOf(4, 1), kept.map { it.activityId })
        // Every kept popup also gets its toastPageLocalUse filled in.
        assertFalse(kept.any { it.toastPageLocalUse == null })
    }
}
