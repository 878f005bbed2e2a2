/*
 * Runs the full-screen audio player on top of StarrySky. Intent extras carry the playlist and
 * start index into ListenerViewModel, whose LiveData, together with StarrySky's playback state,
 * drives the title, cover, progress bar and play button. A song-count sleep timer lives in
 * `lastIndexSong` on the application-scoped EventViewModel. The completion callback, manual skips
 * and list picks all count it down through the same rule, and reaching zero fires `lastSong`,
 * which `observeLastSong` turns into a pause and a timer reset. EventBus events close the screen
 * or save the playlist in the companion before opening the store, and `storeBack` rebuilds the
 * screen from that saved list.
 */
package com.prisania.lpnativelib.listener.story

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.base.ViewModelStoreApplication
import com.prisania.lpnativelib.common.event.EventViewModel
import com.prisania.lpnativelib.databinding.ActivityListenerBinding
import com.prisania.lpnativelib.homepage2.event.CloseAudio
import com.prisania.lpnativelib.homepage2.helper.HomePageClickHelper
import com.prisania.lpnativelib.listener.story.bean.AudioData
import com.prisania.lpnativelib.listener.story.bean.EventStore
import com.prisania.lpnativelib.listener.story.bean.NoneTimer
import com.prisania.lpnativelib.listener.story.dialog.AudioListDialog
import com.prisania.lpnativelib.listener.story.dialog.AudioTimerDialog
import com.prisania.lpnativelib.listener.story.dialog.AudioTipsDialog
import com.prisania.lpnativelib.listener.story.service.FloatService
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.fastClick
import com.prisania.lpnativelib.util.gone
import com.prisania.lpnativelib.util.makeWaitingDialog
import com.prisania.lpnativelib.util.visible
import com.lzf.easyfloat.EasyFloat
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.control.OnPlayCompleteCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.prisania.lpnativelib.listener.story.dialog.AUDIO_TIP_TIMER

class ListenerActivity : BaseActivity() {
    private val TAG = "ListenerActivity"

    /**
     * Inflated on first access, which is the `setContentView` call in onCreate, so every later use
     * sees the same bound views.
     */
    private val mBinding: ActivityListenerBinding by lazy {
        ActivityListenerBinding.inflate(layoutInflater)
    }

    /**
     * Built with NewInstanceFactory, so it belongs to this activity, unlike the EventViewModel,
     * which lives in the application's store and is shared.
     */
    private lateinit var mViewModel: ListenerViewModel

    /**
     * Kept between pauses and reused by startAnimation; closeAnimation nulls it so the next start
     * builds a fresh 0-to-360 animator.
     */
    private var rotationAnim: ObjectAnimator? = null

    private var floatAnimation: ObjectAnimator? = null

    private var handlerAnimation: RotateAnimation? = null

    /**
     * True while the cover should spin. onAnimationEnd reads it to decide whether to loop, and
     * handleAnimation reads it to choose which way the arm swings.
     */
    private var isStartAnim = false

    // set when closed through the CloseAudio event
    private var passiveClose = false

    /**
     * Held so that song-info updates can refresh the list while it is open.
     */
    private var listDialog: AudioListDialog? = null

    companion object {
        /**
         * Set by onGoToStore; the next onCreate or onNewIntent replays the current track and
         * clears it.
         */
        var gotoStore = false

        /**
         * Playlist snapshot taken in onGoToStore; it is kept in the companion so it outlives this
         * activity instance.
         */
        private var audioData: MutableList<AudioData> = mutableListOf()

        // reopen the player with the list saved before going to the store
        fun storeBack(context: Context) {
            // Uses the same extras that parseIntent reads: "data" for the list and "data_more_1"
            // for StarrySky's current index.
            context.startActivity(
                android.content.Intent(
                    context,
                    ListenerActivity::class.java
                )
                    .putExtra("data", ArrayList(audioData))
                    .putExtra("data_more_1", StarrySky.with().getCurrentIndex())
            )
        }
    }

    /**
     * The order matters: the view model must exist before parseIntent pushes the list into it,
     * initView reads its play mode, and initData attaches the observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        window.navigationBarColor = Color.BLACK

        setContentView(mBinding.root)

        mViewModel =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[ListenerViewModel::class.java]

        parseIntent(intent)

        initView(mBinding)

        initData()

        // When the player is already running and no list came in, the view model is synced to
        // StarrySky's now-playing index with an empty id.
        if (StarrySky.with().isPlaying() && !intent.hasExtra("data")) {
            Log.e("ListenStory", "onCreate 异常 初始化")
            mViewModel.setAudioPosition("", StarrySky.with().getNowPlayingIndex())
        }

        if (gotoStore) {
            StarrySky.with().replayCurrMusic()
            gotoStore = false
        }

        val appScopeViewModel = getApplicationScopeViewModel()
        // Counts down the song timer on each natural completion. A count of 0 means no song timer,
        // and it returns false. For example, with type 2 the count is 2: the first completion
        // leaves 1 and returns false, and the second reaches 0, sends lastSong, pauses and returns
        // true.
        StarrySky.with().setCompleteCallback(object : OnPlayCompleteCallback() {
            override fun onPlaybackCompletion(): Boolean {
                Log.e(
                    "ListenStory",
                    "onPlaybackCompletion getApplicationScopeViewModel().lastIndexSong"
                )
                if (appScopeViewModel.lastIndexSong != 0) {
                    appScopeViewModel.lastIndexSong -= 1
                    Log.e(
                        "ListenStory",
                        "FloatService 倒计时 " + appScopeViewModel.lastIndexSong
                    )
                    if (appScopeViewModel.lastIndexSong == 0) {
                        Log.e(
                            "ListenStory",
                            "FloatService 更新 " + appScopeViewModel.lastIndexSong
                        )
                        appScopeViewModel.sendEmptyLastSong()
                        StarrySky.with().pauseMusic()
                        return true
                    }
                }
                return false
            }
        })
    }

    /**
     * This activity instance is reused here, so the extras are re-read and the timer icon and play
     * mode are re-applied. Calling loadPlayerTimerType also resets the remaining song count to the
     * full value for the stored type.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            parseIntent(it)
        }

        loadPlayerTimerType(ListenerViewModel.playTimerType)
        if (mViewModel.playMode == 100) {
            mBinding.ivLoop.setImageResource(R.drawable.listener_loop)
            mViewModel.changePlayMode(100)
        } else {
            mBinding.ivLoop.setImageResource(R.drawable.listener_single)
            mViewModel.changePlayMode(200)
        }

        if (gotoStore) {
            StarrySky.with().replayCurrMusic()
            gotoStore = false
        }
    }

    /**
     * The id comes from the first item of the list, or is "" when there is no list. The position
     * is set only when "data_more_1" is present, defaulting to 0.
     */
    private fun parseIntent(intent: Intent) {
        val currentId = intent.getParcelableArrayListExtra<AudioData>("data")?.let {
            mViewModel.setAudioData(it)
            it.first().resourceId
        } ?: ""
        if (intent.hasExtra("data_more_1")) {
            val value = intent.getIntExtra("data_more_1", 0)
            mViewModel.setAudioPosition(currentId, value)
        }
    }

    private fun initView(binding: ActivityListenerBinding) {
        binding.backBtn.fastClick(1000, block = {
            onBackPressed()
        })
        // A seek is sent only on release, in milliseconds, because the bar's max is the duration
        // in seconds times 1000.
        binding.progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mViewModel.setProgress(seekBar.progress.toLong())
            }
        })
        // Mode 100 is loop and 200 is single; the current mode is re-sent so the player matches
        // the icon.
        if (mViewModel.playMode == 100) {
            binding.ivLoop.setImageResource(R.drawable.listener_loop)
            mViewModel.changePlayMode(100)
        } else {
            binding.ivLoop.setImageResource(R.drawable.listener_single)
            mViewModel.changePlayMode(200)
        }
        binding.ivLoop.fastClick(1000, block = {
            if (mViewModel.playMode == 100) {
                binding.ivLoop.setImageResource(R.drawable.listener_single)
                mViewModel.changePlayMode(200)
            } else {
                binding.ivLoop.setImageResource(R.drawable.listener_loop)
                mViewModel.changePlayMode(100)
            }
        })
        // A manual skip spends one count of the song timer; on the skip that empties it,
        // checkTimer returns false, so no skip or animation happens.
        binding.ivPrevious.fastClick(1000, block = {
            if (checkTimer()) {
                mViewModel.playPrevious()
                startAnimation()
            }
        })
        // The current playing state goes to updatePlayState; the animation starts only when
        // playback was stopped, that is, when the tap is about to start it.
        binding.ivPlay.fastClick(1000, block = {
            val isPlay = StarrySky.with().isPlaying()
            mViewModel.updatePlayState(isPlay)
            if (!isPlay) {
                startAnimation()
            }
        })
        binding.ivNext.fastClick(1000, block = {
            if (checkTimer()) {
                mViewModel.playNext()
                startAnimation()
            }
        })
        loadPlayerTimerType(ListenerViewModel.playTimerType)
        binding.ivTimer.fastClick(1000, block = {
            showTimerDialog()
        })
        binding.ivTimer2.fastClick(1000, block = {
            showTimerDialog()
        })
        // Does nothing with an empty list. An index of -1 (nothing playing) maps to 0, and the
        // dialog gets a copy of the list plus the same checkTimer countdown for its picks.
        binding.slideMenu.fastClick(1000, block = {
            if (mViewModel.audioList.isEmpty()) {
                return@fastClick
            }
            val currentIndex = StarrySky.with().getNowPlayingIndex()
            listDialog = AudioListDialog(
                this,
                mViewModel.audioList.toMutableList(),
                if (currentIndex == -1) 0 else currentIndex
            )
            listDialog?.timerCallback = {
                checkTimer()
            }
            listDialog?.show()
        })
    }

    private fun showTimerDialog() {
        // Opens the dialog on the stored timer type; a choice is stored in the view model and
        // redrawn, which also resets the song count.
        AudioTimerDialog(this, ListenerViewModel.playTimerType) {
            mViewModel.setPlayTimer(it)
            loadPlayerTimerType(it.type)
        }.show()
        hideNavigationBar()
    }

    /**
     * Picks the icon and the song count. Type 0 shows the plain icon on ivTimer and clears the
     * count. Types 1, 2 and 3 set counts of 1, 2 and 5; types 4 to 7 and unknown types set 0. For
     * example, type 3 puts audio_5song_timer on ivTimer2 and sets lastIndexSong to 5.
     */
    private fun loadPlayerTimerType(type: Int) {
        val resourceId = when (type) {
            0 -> R.drawable.listener_timer
            1 -> R.drawable.audio_current_timer
            2 -> R.drawable.audio_2song_timer
            3 -> R.drawable.audio_5song_timer
            4 -> R.drawable.audio_15minute_timer
            5 -> R.drawable.audio_30minute_timer
            6 -> R.drawable.audio_45minute_timer
            7 -> R.drawable.audio_hour_timer
            else -> R.drawable.listener_timer
        }
        if (type == 0) {
            mBinding.ivTimer.setImageResource(resourceId)
            mBinding.ivTimer.visible()
            mBinding.ivTimer2.gone()
            getApplicationScopeViewModel().lastIndexSong = 0
        } else {
            mBinding.ivTimer2.setImageResource(resourceId)
            mBinding.ivTimer2.visible()
            mBinding.ivTimer.gone()
            when (type) {
                1 -> {
                    getApplicationScopeViewModel().lastIndexSong =
                        if (StarrySky.with().isPlaying() || StarrySky.with().isPaused()) 1 else 1
                }

                2 -> {
                    getApplicationScopeViewModel().lastIndexSong =
                        if (StarrySky.with().isPlaying()) 2 else 2
                }

                3 -> {
                    getApplicationScopeViewModel().lastIndexSong =
                        if (StarrySky.with().isPlaying()) 5 else 5
                }

                else -> {
                    getApplicationScopeViewModel().lastIndexSong = 0
                }
            }
        }
    }

    private fun initData() {
        observeStarrySky()

        val dialog = makeWaitingDialog(this, false)
        // When first is true, this shows the waiting dialog unless the tips dialog is open, and
        // drops it after 10 s at the latest. The delay runs in lifecycleScope, so it is cancelled
        // with the activity.
        mViewModel.requestEnd.observe(this) {
            if (it.first && !AudioTipsDialog.isShow()) {
                dialog.show()
                lifecycleScope.launch {
                    delay(10000)
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            } else {
                // The animation restarts only when a waiting dialog was actually dismissed.
                if (dialog.isShowing) {
                    dialog.dismiss()
                    startAnimation()
                }
            }
        }
        // audioDuration is in seconds and progress in milliseconds; for example, audioDuration 90
        // gives a bar max of 90000 and a total label built from 90000 ms.
        mViewModel.currentAudio.observe(this) {
            mBinding.tvAudioName.text = it.title
            mBinding.tvCurrent.text = mViewModel.date2String(it.progress)
            mBinding.tvTotal.text = mViewModel.date2String((it.audioDuration * 1000).toLong())
            mBinding.progress.max = it.audioDuration * 1000
            mBinding.progress.progress = it.progress.toInt()
            GlideUtil.loadImg(this, it.headUrl, mBinding.ivAudioCover)
        }

        mViewModel.currentProgress.observe(this) {
            mBinding.progress.progress = it
            mBinding.tvCurrent.text = mViewModel.date2String(it.toLong())
        }
        mViewModel.totalProgress.observe(this) {
            // The max and total label are rewritten only when the total changes, so repeated posts
            // of the same value do nothing.
            if (mBinding.progress.max != it.toInt()) {
                mBinding.progress.max = it.toInt()
                mBinding.tvTotal.text = mViewModel.date2String(it)
            }
        }

        // The list dialog is refreshed only while it is open.
        getApplicationScopeViewModel().songInfoLiveData.observe(this) {
            mViewModel.showInfo(it)
            if (listDialog?.isShowing == true) {
                listDialog?.update(it)
            }
        }

        // Forever, so a timer still reaches the page on top after this screen is gone; the
        // observer holds the application's view model, not this activity.
        val appScopeViewModel = getApplicationScopeViewModel()
        mViewModel.showTimerDialog.observeForever {
            appScopeViewModel.sendEmptyLastSong()
        }
    }

    /**
     * Reacts to the timer running out: it pauses, restores the plain timer icon, shows the tips
     * dialog if none is open and resets the stored timer to NoneTimer.
     */
    override fun observeLastSong() {
        getApplicationScopeViewModel().lastSong.observe(this) {
            StarrySky.with().pauseMusic()
            mBinding.ivTimer.setImageResource(R.drawable.listener_timer)
            mBinding.ivTimer.visible()
            mBinding.ivTimer2.gone()
            if (!AudioTipsDialog.isShow()) {
                AudioTipsDialog(this, AUDIO_TIP_TIMER) {

                }.show()
            }
            mViewModel.setPlayTimer(NoneTimer())
        }
    }

    /**
     * Every call resolves against the application's ViewModelStore, so each returns the same
     * EventViewModel and `lastIndexSong` is shared with anything else using that store.
     */
    private fun getApplicationScopeViewModel(): EventViewModel {
        return ViewModelProvider(
            applicationContext as ViewModelStoreApplication,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )[EventViewModel::class.java]
    }

    private fun observeStarrySky() {
        StarrySky.with().playbackState().observe(this) {
            // Stage names come from StarrySky's playback state; stages not listed here are
            // ignored.
            when (it.stage) {
                "SWITCH" -> {
                    mBinding.tvAudioName.text = it?.songInfo?.songName
                    Glide.with(mBinding.ivAudioCover)
                        .load(it?.songInfo?.songCover ?: "")
                        .into(mBinding.ivAudioCover)
                    startAnimation()
                    Log.e("Tag", "SWITCH")
                }

                "ERROR" -> {
                    mBinding.ivPlay.setImageResource(R.drawable.audio_play_normal)
                    mBinding.progress.progress = 0
                    mBinding.tvCurrent.text = "00:00"
                    isStartAnim = false
                    closeAnimation()
                    Log.e("Tag", "ERROR")
                }

                "PLAYING" -> {
                    mBinding.ivPlay.setImageResource(R.drawable.audio_pause_normal)
                    Log.e("Tag", "PLAYING")
                    // Posting false drives the requestEnd observer's else branch, which dismisses
                    // any waiting dialog now that audio is playing.
                    mViewModel._requestEnd.postValue(Pair(false, ""))
                    startAnimation()
                }

                "IDLE", "PAUSE" -> {
                    mBinding.ivPlay.setImageResource(R.drawable.audio_play_normal)
                    isStartAnim = false
                    closeAnimation()
                    Log.e("Tag", "PAUSE IDLE")
                }

                else -> {

                }
            }
        }
    }

    /**
     * After a CloseAudio event this is a plain back. Otherwise StoryListActivity is opened first.
     * When stopped, the float is removed, FloatService is told false and this screen finishes.
     * When playing, FloatService gets true plus the current song, and super is not called, so this
     * screen stays in the back stack.
     */
    override fun onBackPressed() {
        if (passiveClose){
            super.onBackPressed()
            return
        }
        startActivity(Intent(this, StoryListActivity::class.java))
        val isPlay = StarrySky.with().isPlaying()
        if (!isPlay) {
            EasyFloat.dismiss(force = true)
            startService(
                Intent(
                    this,
                    FloatService::class.java
                ).putExtra("data", false)
            )
            getApplicationScopeViewModel().setShowFloat(false)
            super.onBackPressed()
        } else {
            startService(
                Intent(
                    this,
                    FloatService::class.java
                ).putExtra("data", true)
                    .putExtra("data_more_1", mViewModel.findCurrentPlaySong())
            )
            if (!getApplicationScopeViewModel().getShowFloat()) {
                getApplicationScopeViewModel().setShowFloat(true)
            }
        }
    }

    /**
     * Clears the floating window and its flag whenever the screen is destroyed, whichever way it
     * closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EasyFloat.dismiss(force = true)
        getApplicationScopeViewModel().setShowFloat(false)
        finish()
    }

    /**
     * Callers set isStartAnim to false first. cancel() also fires onAnimationEnd, and with the
     * flag still true the listener would restart the spin. handleAnimation then swings the arm
     * out.
     */
    private fun closeAnimation() {
        Log.e("Tag", "closeAnimation")
        floatAnimation?.cancel()
        floatAnimation = null
        rotationAnim?.cancel()
        rotationAnim = null
        handleAnimation()
    }

    /**
     * Returns early while the cover is already spinning. A kept animator gets its listeners
     * replaced, so loops do not stack, and is restarted; otherwise a linear 3000 ms turn is built.
     * Each end restarts it with isOut false, so the arm moves only on an outside start.
     */
    @Synchronized
    private fun startAnimation(isOut: Boolean = true, start: Float = 0f) {
        isStartAnim = true
        if (rotationAnim?.isRunning == true) return
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (isStartAnim) {
                    startAnimation(false)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        }
        rotationAnim?.apply {
            removeAllListeners()
            addListener(listener)
            start()
            if (isOut) {
                handleAnimation()
            }
        } ?: kotlin.run {
            rotationAnim =
                ObjectAnimator.ofFloat(mBinding.ivAudioCover, "rotation", start, 360f)
                    .apply {
                        interpolator = LinearInterpolator()
                        duration = 3000
                        addListener(listener)
                        start()
                    }
            if (isOut) {
                handleAnimation()
            }
        }
    }

    /**
     * RotateAnimation(from, to) turns about the view's top-left corner. Playing goes from 30 to 0
     * degrees and stopped from 0 to 30, and fillAfter holds the end angle.
     */
    private fun handleAnimation() {
        handlerAnimation?.cancel()
        handlerAnimation = if (isStartAnim) {
            RotateAnimation(30f, 0f)
        } else {
            RotateAnimation(0f, 30f)
        }
        handlerAnimation?.fillAfter = true
        handlerAnimation?.duration = 500
        mBinding.ivPlayerHandle.startAnimation(handlerAnimation)
    }

    /**
     * Runs on an EventBus background thread. The flag is read only by onBackPressed, where it
     * skips the floating-window handling.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onCloseAudio(event: CloseAudio) {
        passiveClose=true
        finish()
    }

    /**
     * Snapshots the playlist into the companion so storeBack can rebuild the screen, and marks
     * gotoStore so the returning screen replays the current track.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onGoToStore(event: EventStore) {
        gotoStore = true
        audioData.clear()
        audioData.addAll(mViewModel.audioList)
        HomePageClickHelper.goToStore(this, "StoryList")
    }

    // counts down the song timer on a manual skip; false once it has run out
    internal fun checkTimer(): Boolean {
        // A count of 0 always allows the skip. With a count of 2, the first skip leaves 1 and
        // returns true; the second reaches 0, sends lastSong and returns false.
        if (getApplicationScopeViewModel().lastIndexSong != 0) {
            getApplicationScopeViewModel().lastIndexSong -= 1
            Log.e("ListenStory", "FloatService 倒计时 " + getApplicationScopeViewModel().lastIndexSong)
            if (getApplicationScopeViewModel().lastIndexSong == 0) {
                Log.e("ListenStory", "FloatService 更新 " + getApplicationScopeViewModel().lastIndexSong)
                getApplicationScopeViewModel().sendEmptyLastSong()
                return false
            }
        }
        return true
    }

}
