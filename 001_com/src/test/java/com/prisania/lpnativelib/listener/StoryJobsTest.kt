/*
 * Opens the story player from the home screen's story button under Robolectric, with MediaPlayer
 * lengths emulated and the Choreographer paused. It checks playback through StarrySky, progress
 * and play mode saved in MMKV, the timer and tip dialogs, locked songs, EasyFloat's floating
 * cover, and stopping when Unity is entered. Setup and teardown reset process-wide state: MMKV
 * keys, the view model's timer type, the overlay permission, the player, the float and dialogs.
 * openAlbum is the shared path: home, then the story list, then the first album, reaching a
 * ListenerActivity that is playing. host.idle(ms) advances main-looper time, while until() waits
 * in real time for work done on other threads.
 */
package com.prisania.lpnativelib.listener

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lzf.easyfloat.EasyFloat
import com.lzx.starrysky.StarrySky
import com.prisania.DPUnityPlayerActivity
import com.prisania.dev.HostDriver
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.listener.story.ListenerActivity
import com.prisania.lpnativelib.listener.story.ListenerViewModel
import com.prisania.lpnativelib.listener.story.StoryListActivity
import com.prisania.lpnativelib.listener.story.bean.AudioData
import com.prisania.lpnativelib.listener.story.dialog.AudioListDialog
import com.prisania.lpnativelib.listener.story.dialog.AudioTimerDialog
import com.prisania.lpnativelib.listener.story.dialog.AudioTipsDialog
import com.prisania.lpnativelib.listener.story.dialog.VipPortraitDialog
import com.prisania.lpnativelib.storepage.StoreMainActivity
import com.prisania.lpnativelib.util.startClickTime
import com.prisania.stubserver.StubServer
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings

/** The story jobs from the home screen's story button, with albums from the stand-in server and MediaPlayer emulated. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
class StoryJobsTest {
    private val host = HostDriver()
    /**
     * This is a getter, so StarrySky.with() is called again on every use.
     */
    private val player get() = StarrySky.with()
    private val mmkv get() = MMKV.defaultMMKV()
    /**
     * For example, url(1, 2) ends in "st-1-2.mp3": album 1, song 2.
     */
    private fun url(album: Int, song: Int) = "https://lp-api.app.example/audio/st-$album-$song.mp3"

    @Before
    fun setUp() {
        StubServer.start()
        // Every story lasts 60 s unless a test calls media() again before openAlbum.
        media(60_000)
        // The spinning covers animate for as long as a story plays: frames must not move the clock by themselves
        ShadowChoreographer.setPaused(true)
        // MMKV, the player and the tip flag are process-wide: a previous test's values must not leak in
        listOf("currentSongInfo", "PlayMode", "10001-st-1", "showPermissionDialog", "audio_tip_name_key").forEach { mmkv.removeValueForKey(it) }
        // playTimerType is set on ListenerViewModel itself, so a timer choice would otherwise
        // carry over into the next test.
        ListenerViewModel.playTimerType = 0
        // Overlays are allowed so that going back while playing shows the float; one test turns
        // this off.
        ShadowSettings.setCanDrawOverlays(true)
    }

    @After
    fun tearDown() {
        // Playback and the timed stop are process-wide, so both are stopped before the float and
        // dialogs are dismissed.
        player.stopByTimedOff(0, true, false)
        player.stopMusic()
        EasyFloat.dismiss()
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        StubServer.stop()
    }

    /** Every story lasts [ms] once prepared (100 ms). */
    private fun media(ms: Int) = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(ms, 100) }

    /** The home screen's story button, then the first album: the player it opens, playing. */
    private fun openAlbum(vararg extras: Pair<String, Any>): ListenerActivity {
        click(host.startHost(*extras), R.id.home_story_iv)
        // follow() moves to the story list that the button started.
        val albums = host.follow().findViewById<RecyclerView>(R.id.recycler_view)
        // Albums arrive from the server off the main thread, so this waits in real time.
        assertTrue(until { (albums.adapter?.itemCount ?: 0) > 0 })
        // A short idle lets the list lay out, so that getChildAt(0) exists.
        host.idle(100)
        click(albums.getChildAt(0))
        // The album click starts the player asynchronously, so the start is awaited in real time.
        assertTrue(until { shadowOf(host.app).peekNextStartedActivity() != null })
        // The extra 200 ms is longer than the 100 ms preparation, so the story is already playing
        // when the screen is returned.
        return (host.follow() as ListenerActivity).also { host.idle(200) }
    }

    // FastClickListener drops clicks within a second (real time) of the last one: the user waits that long
    private fun click(v: View) {
        startClickTime = 0
        v.performClick()
        // Twenty milliseconds of looper time runs what the click posted.
        host.idle(20)
    }

    /** Runs the main looper until [cond] holds, up to 5 s of real time: server calls and EventBus run on other threads. */
    private fun until(cond: () -> Boolean): Boolean {
        // That is 5,000,000,000 ns, or 5 s of wall-clock time.
        val end = System.nanoTime() + 5_000_000_000
        // The thread sleeps so other threads can post work, then the main looper runs it; the loop
        // stops early once cond holds.
        while (!cond() && System.nanoTime() < end) { Thread.sleep(20); host.idle() }
        // The condition is checked once more, so the caller can assert on the final state.
        return cond()
    }

    private fun click(a: Activity, id: Int) = click(a.findViewById<View>(id))
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    /**
     * host.started holds controllers for every activity launched; the most recent story list is
     * taken.
     */
    private fun storyList() = host.started.map { it.get() }.last { it is StoryListActivity }

    @Test
    fun storyButtonListsAlbumsAndTappingOnePlaysIt() {
        val screen = openAlbum()
        val albums = storyList().findViewById<RecyclerView>(R.id.recycler_view)
        // The two albums are compared with their count labels exactly as the adapter formats them.
        assertEquals(listOf("Bedtime tales" to "全2集", "Fables" to "更新至0集"),
            (0 until albums.childCount).map { text(albums.getChildAt(it), R.id.tv_name) to text(albums.getChildAt(it), R.id.tv_count) })
        assertTrue(player.isPlaying)
        // The first song of album 1 plays without any extra tap.
        assertEquals(url(1, 1), player.nowPlayingSongUrl)
        assertEquals("The sleepy owl", text(screen.window.decorView, R.id.tv_audio_name))
    }

    @Test
    fun progressIsKeptPerUserAndAlbumAndResumedFrom() {
        // The key joins the user id 10001 and the album st-1; progress is stored in ms, here 30 s.
        mmkv.encode("10001-st-1", AudioData("st-1", url(1, 1), progress = 30_000))
        val screen = openAlbum()
        host.idle(2000)
        // Resumed from 30,000 ms, 2 s of play gives at least 31,000; starting from 0 would give
        // only about 2,000.
        assertTrue(screen.findViewById<android.widget.SeekBar>(R.id.progress).progress >= 31_000)
        // The stored progress must move forward as well, so it is saved while playing, not only on
        // exit.
        assertTrue(mmkv.decodeParcelable("10001-st-1", AudioData::class.java)!!.progress >= 31_000)
    }

    @Test
    fun playerControlsPlayPauseSkipAndKeepTheMode() {
        // Owning the listening content unlocks every song, so next and previous can play song 2.
        val screen = openAlbum(DPUnityPlayerActivity.EXTRA_UNLOCK_DATA to OWNS_STORIES)
        click(screen, R.id.iv_play)
        assertTrue(player.isPaused)
        click(screen, R.id.iv_play)
        host.idle(200)
        assertTrue(player.isPlaying)
        click(screen, R.id.iv_next)
        // 700 ms covers the skip and the 100 ms preparation of the next song.
        host.idle(700)
        assertEquals(url(1, 2) to true, player.nowPlayingSongUrl to player.isPlaying)
        click(screen, R.id.iv_previous)
        host.idle(700)
        assertEquals(url(1, 1) to true, player.nowPlayingSongUrl to player.isPlaying)
        click(screen, R.id.iv_loop)
        // The default of 100 only applies when the key is absent, and setup removes it, so 200
        // shows that the loop click wrote it.
        assertEquals(200, mmkv.decodeInt("PlayMode", 100))
        // Back while idle closes the player
        click(screen, R.id.iv_play)
        // Playback was paused first, so back closes the player instead of showing the float.
        host.back()
        assertTrue(screen.isFinishing)
        assertTrue(host.top() is StoryListActivity)
    }

    @Test
    fun audioListSheetPlaysTheChosenStory() {
        val screen = openAlbum(DPUnityPlayerActivity.EXTRA_UNLOCK_DATA to OWNS_STORIES)
        click(screen, R.id.slide_menu)
        val sheet = dialog() as AudioListDialog
        // Child 1 is the second song of the album.
        click(sheet.findViewById<RecyclerView>(R.id.rv_audio).getChildAt(1))
        host.idle(200)
        assertEquals(url(1, 2) to true, player.nowPlayingSongUrl to player.isPlaying)
    }

    @Test
    fun songTimerStopsPlaybackWhenTheSongEndsAndShowsTheTip() {
        // A 5 s story lets the end-of-song timer fire quickly.
        media(5000)
        val screen = openAlbum()
        click(screen, R.id.iv_timer)
        val sheet = dialog() as AudioTimerDialog
        click(sheet.findViewById<RecyclerView>(R.id.rv_timer).getChildAt(2)) // 播完当前
        // Five seconds of looper time is exactly one story's length.
        host.idle(5000)
        assertTrue(player.isPaused)
        val tip = dialog() as AudioTipsDialog
        assertEquals("已经听了一个，让耳朵休息一下吧", text(tip.window!!.decorView, R.id.tv_info))
    }

    @Test
    fun minuteTimerStopsPlaybackOnAnyScreenAndNoneCancelsIt() {
        // At 40 minutes, the story outlasts both the 15-minute and the 16-minute waits.
        media(40 * 60_000)
        val screen = openAlbum()
        // pick() reopens the timer sheet each time and taps the option at that index.
        fun pick(option: Int) {
            click(screen, R.id.iv_timer)
            click((dialog() as AudioTimerDialog).findViewById<RecyclerView>(R.id.rv_timer).getChildAt(option))
        }
        pick(1) // 15分钟
        pick(0) // 不限制
        // The timer was cancelled, so it is still playing after 16 minutes, past the 15-minute
        // mark.
        host.idle(16 * 60_000)
        assertTrue(player.isPlaying)
        pick(1)
        // Leaving the player checks that the timer keeps running on another screen.
        host.back()
        host.idle(15 * 60_000)
        assertTrue(player.isPaused)
        assertTrue(AudioTipsDialog.isShow())
        // The tip's context wraps the story list, so the tip appears on whichever screen is on
        // top.
        assertTrue((dialog().context as ContextWrapper).baseContext is StoryListActivity)
    }

    @Test
    fun lockedSongShowsTheMembersTipWhoseButtonOpensTheStore() {
        openAlbum()
        // Without unlock data, song 2 is locked: next moves to it but does not play it.
        click(host.top(), R.id.iv_next)
        host.idle(700)
        assertFalse(player.isPlaying)
        assertEquals(url(1, 2), player.nowPlayingSongUrl)
        val tip = dialog() as AudioTipsDialog
        // The tip's button posts through EventBus, which is why the wait below is in real time.
        click(tip.findViewById(R.id.tv_submit))
        // The store is opened from EventBus's background thread
        assertTrue(until { shadowOf(host.app).peekNextStartedActivity() != null })
        assertEquals(StoreMainActivity::class.java.name, shadowOf(host.app).peekNextStartedActivity().component!!.className)
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp-port-xhdpi")
    fun lockedSongsStopAtTheGateInPortraitAndInTheSheet() {
        val screen = openAlbum()
        click(screen, R.id.iv_next)
        host.idle(700)
        assertTrue(dialog() is VipPortraitDialog)
        dialog().dismiss()
        // The first song is played again directly, so the sheet check starts from a playing,
        // unlocked song.
        player.playMusicById(url(1, 1))
        host.idle(200)
        click(screen, R.id.slide_menu)
        click((dialog() as AudioListDialog).findViewById<RecyclerView>(R.id.rv_audio).getChildAt(1))
        // Choosing the locked song in the sheet shows the tip and leaves song 1 playing.
        assertTrue(dialog() is AudioTipsDialog)
        assertEquals(url(1, 1) to true, player.nowPlayingSongUrl to player.isPlaying)
    }

    @Test
    fun backWhilePlayingShowsTheFloatWhoseCoverTogglesPause() {
        openAlbum()
        host.back()
        assertTrue(host.top() is StoryListActivity)
        // Overlays are allowed and a story is playing, so back leaves the float on screen.
        assertTrue(EasyFloat.isShow())
        val cover = EasyFloat.getFloatView()!!.findViewById<View>(R.id.iv_cover)
        // Each tap on the float's cover toggles between pause and play.
        click(cover)
        assertTrue(player.isPaused)
        click(cover)
        host.idle(200)
        assertTrue(player.isPlaying)
    }

    @Test
    fun floatHiddenAfterAnInSessionGrantStaysHiddenWhenTheSongChanges() {
        ShadowSettings.setCanDrawOverlays(false)
        openAlbum(DPUnityPlayerActivity.EXTRA_UNLOCK_DATA to OWNS_STORIES)
        // Back while playing asks for the overlay; the user grants it, and the answer comes when entering Unity closes the player
        host.back()
        // Overlays are denied, so back shows no float.
        assertEquals(null, EasyFloat.getFloatView())
        ShadowSettings.setCanDrawOverlays(true)
        // Starting the host counts as entering Unity: it closes the player and delivers the
        // granted overlay.
        host.startHost()
        val screen = openAlbum(DPUnityPlayerActivity.EXTRA_UNLOCK_DATA to OWNS_STORIES)
        // Pausing before back means no float is shown; the later skip must not bring it back.
        click(screen, R.id.iv_play)
        host.back()
        // The next story from the player's notification, on the story list
        player.skipToNext()
        host.idle(700)
        // The next song is current, but the float stays hidden.
        assertEquals(url(1, 2) to false, player.nowPlayingSongUrl to EasyFloat.isShow())
    }

    @Test
    fun enteringUnityStopsStoryAudio() {
        val screen = openAlbum()
        // Starting the host again is the same as entering Unity from the story screens.
        host.startHost()
        assertTrue(player.isPaused)
        assertTrue(screen.isFinishing && storyList().isFinishing)
        // The saved current song is removed, so nothing resumes later.
        assertEquals(null, mmkv.decodeParcelable("currentSongInfo", com.lzx.starrysky.SongInfo::class.java))
    }

    private companion object {
        /**
         * The unlock JSON has no VIP and owns only the listening content id.
         */
        const val OWNS_STORIES = "{\"HasVip\":false,\"VIPExpiryDate\":0,\"OwnedContentIds\":[\"com.prisania.encyclopedia.listen\"]}"
    }
}
