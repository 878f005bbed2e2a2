/*
 * Plays an animation episode and lets the user move between episodes and categories. The intent
 * supplies the target episode (mTarget) and all categories (categoryData2). makePageData rebuilds
 * the horizontal episode strip for the target's category and the list of other categories, and
 * shows either the player or the VIP overlay depending on checkCartoonState. Playback uses one
 * playlist made by flattening every category's episodes in order, and findTargetPosition gives
 * mTarget's index in it. Every HLS URL goes through an ExoPlayer source built here. A 5-second
 * timer started by playback callbacks either enters fullscreen or releases a locked episode, and
 * each started episode is saved as a study record.
 */
package com.prisania.lpnativelib.animation

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.animation.bean.AnimationCategory
import com.prisania.lpnativelib.animation.bean.AnimationData
import com.prisania.lpnativelib.animation.exo.source.DefaultFilePlaylistParserFactory
import com.prisania.lpnativelib.animation.helper.CacheUtil
import com.prisania.lpnativelib.animation.helper.SlowScroller
import com.prisania.lpnativelib.animation.viewmodel.AnimationCategoryViewModel
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.databinding.ActivityPlayerAnimationBinding
import com.prisania.lpnativelib.helper.VipStateHelper
import com.prisania.lpnativelib.homepage2.helper.HomePageClickHelper
import com.prisania.lpnativelib.network.ApiHelper
import com.prisania.lpnativelib.router.PageRouter
import com.prisania.lpnativelib.sudoku.api.SudokuApiService
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.usercenter.ImageProjectionActivity
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.SPHelper
import com.prisania.lpnativelib.util.SoundManager
import com.prisania.lpnativelib.util.gone
import com.prisania.lpnativelib.util.visible
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoMediaSourceInterceptListener
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import java.io.File

private const val TAG = "PlayerAnimationActivity"

class PlayerAnimationActivity : BaseActivity() {

    internal val mBinding by lazy {
        ActivityPlayerAnimationBinding.inflate(layoutInflater)
    }


    /**
     * The episode being shown. Each strip tap, category tap and autoPlay step replaces it, and
     * makePageData, findTargetPosition and saveRecord all read it.
     */
    internal lateinit var mTarget: AnimationData

    private lateinit var mViewModel: AnimationCategoryViewModel

    /**
     * Category list copied from the intent. Its order fixes the flattened playlist, so
     * findTargetPosition and initPlayData must build their lists from it in the same way.
     */
    private val categoryData2 = mutableListOf<AnimationCategory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        // initView runs first because it installs the player factory and the adapters. parseIntent
        // then sets mTarget and pushes the categories into the view model. initData's observer,
        // which reads mTarget, receives that value once the activity starts.
        initView()
        parseIntent()
        initData()
    }

    /**
     * The view model is created here rather than in initData because setData below needs it before
     * the observer is attached.
     */
    private fun parseIntent() {
        mViewModel = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[AnimationCategoryViewModel::class.java]
        intent?.getParcelableExtra<AnimationData>("data")?.also {
            mTarget = it
            // A locked target plays the want_vip sound when the sound flag is on; makePageData
            // shows the overlay itself later.
            if (!VipStateHelper.checkCartoonState(mTarget.courseType, mTarget.resourceId)) {
                SPHelper.initSP(this)
                if (SPHelper.fetchSoundFlag()) {
                    SoundManager.openAssetMusics("lp_native_sounds/want_vip.mp3")
                }
            }
        }
        intent?.getParcelableArrayListExtra<AnimationCategory>("data_more_1")
            ?.also {
                categoryData2.addAll(it)
                // setData fills categoryData, whose observer in initData builds the page.
                mViewModel.setData(it.toMutableList())
            }

        // CacheUtil is initialized here, before saveRecord can first call putAnimation from the
        // observer.
        CacheUtil.initSP(this)
    }

    private fun initView() {

        // Both calls set process-wide GSY player state, so every player created afterwards uses
        // the Exo2 manager and this source interceptor.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        ExoSourceManager.setExoMediaSourceInterceptListener(object :
            ExoMediaSourceInterceptListener {
            override fun getMediaSource(
                url: String,
                cacheEnabled: Boolean,
                isLooping: Boolean,
                isPreview: Boolean,
                cacheFile: File?
            ): MediaSource? {
                // Every URL is treated as an HLS playlist, parsed with
                // DefaultFilePlaylistParserFactory and loaded through a DefaultDataSource. The
                // source is built from the URL alone.
                val mediaItem = MediaItem.fromUri(url)
                return HlsMediaSource.Factory(
                    DefaultDataSource.Factory(
                        this@PlayerAnimationActivity
                    )
                )
                    .setPlaylistParserFactory(DefaultFilePlaylistParserFactory())
                    .createMediaSource(mediaItem)
            }

            override fun getHttpDataSourceFactory(
                userAgent: String?,
                listener: TransferListener?,
                connectTimeoutMillis: Int,
                readTimeoutMillis: Int,
                mapHeadData: Map<String, String>?,
                allowCrossProtocolRedirects: Boolean
            ): DataSource.Factory? {
                // A plain DefaultHttpDataSource.Factory, built without the passed user agent,
                // timeouts or headers.
                return DefaultHttpDataSource.Factory()
            }

        })
        // Guarded by clickAble, so rapid taps within 600 ms start fullscreen only once.
        mBinding.detailPlayer.fullscreenButton?.setOnClickListener {
            if (clickAble()) {
                mBinding.detailPlayer.startWindowFullscreen(this, false, false)
            }
        }

        mBinding.backBtn.setOnClickListener {
            if (clickAble()) {
                onBackPressed()
            }
        }
        // The player's listener advances to the next episode through autoPlay.
        mBinding.detailPlayer.setListener {
            autoPlay()
        }
        mBinding.rvPlay.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvPlay.adapter = playAdapter
        mBinding.rvMore.layoutManager = LinearLayoutManager(this)
        mBinding.rvMore.adapter = moreAdapter

        mBinding.tvBuy.setOnClickListener {
            if (clickAble()) {
                HomePageClickHelper.goToStore(this, "cartoonList")
            }

        }

        // Consumes taps on the VIP overlay so they do not reach the views beneath it.
        mBinding.layoutVip.setOnClickListener {

        }
        // Both projection entries open ImageProjectionActivity; only the icon goes through
        // PageRouter and sends a track event.
        mBinding.ivProjection.setOnClickListener {
            if (clickAble()) {
                PageRouter.ActivityJumper(
                    this,
                    ImageProjectionActivity::class.java
                ).jump(true)
                TrackBean("AirPlayButton_Click").track(this)
            }
        }
        mBinding.tvProjection.setOnClickListener {
            if (clickAble()) {
                startActivity(Intent(this, ImageProjectionActivity::class.java))
            }
        }
    }

    private fun initData() {
        // Runs makePageData(true) on each categoryData emission, which starts playback for an
        // unlocked target.
        mViewModel.categoryData.observe(this) {
            makePageData(true)
        }
    }

    /**
     * initData starts playback from scratch and saves a record, and clickGroup plays the new
     * target through playTarget. With neither flag set, as when called from onResume, the page is
     * rebuilt and the player is released without being restarted.
     */
    private fun makePageData(initData: Boolean = false, clickGroup: Boolean = false) {
        categoryData2.find { item ->
            item.resourceId == mTarget.resourceId
        }?.also {
            // The more-list holds every category except the target's own, in the original order.
            moreAdapter.setNewInstance(categoryData2.toMutableList().apply { remove(it) })
            // Episodes whose sectionId matches mTarget are marked as playing; all others are
            // cleared.
            it.data?.let { data ->
                data.forEach { item ->
                    item.isPlay = item.sectionId == mTarget.sectionId
                    // Each episode names its category, so a tapped or auto-advanced one reports it too
                    item.groupTitle = it.title
                }
                playAdapter.setNewInstance(data)
            }
            // groupTitle is sent as listName in the play tracking events.
            mTarget.groupTitle = it.title
        }

        // Locked content hides the player behind layoutVip and pauses it. Unlocked content
        // releases the old player state before any restart below.
        if (!VipStateHelper.checkCartoonState(mTarget.courseType, mTarget.resourceId)) {
            visible(mBinding.layoutVip)
            gone(mBinding.detailPlayer)
            mBinding.detailPlayer.onVideoPause()
        } else {
            visible(mBinding.detailPlayer)
            gone(mBinding.layoutVip)
            mBinding.detailPlayer.release()
            if (initData) {
                initPlayData(true)
                saveRecord()
            } else if (clickGroup) {
                playTarget()
            }
        }
        // chapterIndex is used as a 1-based strip position, so episode 3 scrolls to index 2; the
        // first episode needs no scroll.
        if (mTarget.chapterIndex != 1) {
            val slowScroller = SlowScroller(this)
            slowScroller.targetPosition = mTarget.chapterIndex - 1
            mBinding.rvPlay.layoutManager?.startSmoothScroll(slowScroller)
        }
    }


    override fun onResume() {
        super.onResume()
        // Rebuilds the page only when nothing is playing, so a running episode is not released by
        // makePageData.
        if (!mBinding.detailPlayer.isInPlayingState) {
            makePageData(false)
        }
    }

    override fun onPause() {
        // currentPlayer is the player now on screen, which in fullscreen is the full-window player
        // rather than detailPlayer itself.
        mBinding.detailPlayer.currentPlayer.onVideoPause()
        super.onPause()
    }

    /**
     * The player is released before the superclass teardown, and the sound effect is stopped after
     * it.
     */
    override fun onDestroy() {
        mBinding.detailPlayer.currentPlayer.release()
        super.onDestroy()
        SoundManager.stopPlay()
    }

    override fun onBackPressed() {
        // A back press first leaves fullscreen, and only closes the page when the player was not
        // fullscreen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Debounce: the first call returns true and then blocks further calls for 600 ms through
     * btnClickTimer.
     */
    override fun clickAble(): Boolean {
        return if (clickAble) {
            btnClickTimer()
            true
        } else {
            false
        }
    }

    override fun btnClickTimer() {
        clickAble = false
        lifecycleScope.launch {
            delay(600)
            clickAble = true
        }
    }

    /**
     * Configures the player with the episode's cover as thumbnail and a set of callbacks that
     * start or stop the 5-second timer. It then loads the flattened playlist at mTarget's index
     * and starts it.
     */
    private fun initPlayData(isFirst: Boolean = false) {
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        GlideUtil.loadImg(this, mTarget.headUrl, imageView)
        val gsyVideoOption = GSYVideoOptionBuilder()
        gsyVideoOption.setThumbPlay(true)
            .setThumbImageView(imageView)
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(false)
            .setNeedOrientationUtils(false)
            .setStartAfterPrepared(true)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                // Fullscreen stops the timer; quitting fullscreen restarts it only while the
                // episode is still playing.
                override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                    super.onEnterFullscreen(url, *objects)
                    Log.e(TAG, "onEnterFullscreen")
                    isTiming = false
                }

                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    Log.e(TAG, "onQuitFullscreen")
                    if (mBinding.detailPlayer.currentPlayer.isInPlayingState) {
                        timing()
                    }
                }

                override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {
                    super.onEnterSmallWidget(url, *objects)
                    Log.e(TAG, "onEnterSmallWidget")
                }

                override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {
                    super.onQuitSmallWidget(url, *objects)
                    Log.e(TAG, "onQuitSmallWidget")
                }

                // From here on, cover taps, stop, seek-bar use, blank taps and touch gestures all
                // clear isTiming. The fullscreen variants and the gesture callbacks also leave
                // fullscreen, while a blank tap in the window enters it.
                override fun onClickStartThumb(url: String?, vararg objects: Any?) {
                    super.onClickStartThumb(url, *objects)
                    //点击开始缩略图(封面)
                    Log.e(TAG, "onClickStartThumb")
                    if (GSYVideoManager.isFullState(this@PlayerAnimationActivity)) {
                        GSYVideoManager.backFromWindowFull(this@PlayerAnimationActivity)
                    }
                    isTiming = false
                }

                override fun onClickStop(url: String?, vararg objects: Any?) {
                    super.onClickStop(url, *objects)
                    Log.e(TAG, "onClickStop")
                    isTiming = false
                }

                override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
                    super.onClickStopFullscreen(url, *objects)
                    Log.e(TAG, "onClickStopFullscreen")
                    GSYVideoManager.backFromWindowFull(this@PlayerAnimationActivity)
                    isTiming = false
                }

                // Resuming restarts the timer. In fullscreen it first returns to the window, so
                // after 5 s the timer can lead back into fullscreen.
                override fun onClickResume(url: String?, vararg objects: Any?) {
                    super.onClickResume(url, *objects)
                    Log.e(TAG, "onClickResume")
                    timing()
                }

                override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
                    super.onClickResumeFullscreen(url, *objects)
                    Log.e(TAG, "onClickResumeFullscreen")
                    GSYVideoManager.backFromWindowFull(this@PlayerAnimationActivity)
                    timing()
                }

                override fun onClickSeekbar(url: String?, vararg objects: Any?) {
                    super.onClickSeekbar(url, *objects)
                    isTiming = false
                    Log.e(TAG, "onClickSeekbar")
                }

                override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {
                    super.onClickSeekbarFullscreen(url, *objects)
                    Log.e(TAG, "onClickSeekbarFullscreen")
                    GSYVideoManager.backFromWindowFull(this@PlayerAnimationActivity)
                    isTiming = false
                }

                override fun onClickBlank(url: String?, vararg objects: Any?) {
                    super.onClickBlank(url, *objects)
                    Log.e(TAG, "onClickBlank")
                    mBinding.detailPlayer.startWindowFullscreen(this@PlayerAnimationActivity, false, false)
                    isTiming = false
                }

                override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {
                    super.onClickBlankFullscreen(url, *objects)
                    Log.e(TAG, "onClickBlankFullscreen")
                    GSYVideoManager.backFromWindowFull(this@PlayerAnimationActivity)
                    isTiming = false
                }

                override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                    super.onClickStartIcon(url, *objects)
                    //点击播放键
                    Log.e(TAG, "onClickStartIcon")
                    // Records the play event with the episode, its category title and whether the
                    // player is fullscreen, then starts the timer. onPrepared below records the
                    // same event.
                    val isFullScreen = GSYVideoManager.isFullState(this@PlayerAnimationActivity)
                    TrackBean("cartoonPlay")
                        .putParam("episodeName", mTarget.title)
                        .putParam("listName", mTarget.groupTitle)
                        .putParam("playType", if (isFullScreen) "max" else "min")
                        .track(this@PlayerAnimationActivity)
                    timing()
                }

                // Preparing a new source stops any running timer; onPrepared then records a play
                // event and starts a fresh one.
                override fun onStartPrepared(url: String?, vararg objects: Any?) {
                    super.onStartPrepared(url, *objects)
                    isTiming = false
                    Log.e(TAG, "onStartPrepared")
                }

                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    Log.e(TAG, "onPrepared")
                    val isFullScreen = GSYVideoManager.isFullState(this@PlayerAnimationActivity)
                    TrackBean("cartoonPlay")
                        .putParam("episodeName", mTarget.title)
                        .putParam("listName", mTarget.groupTitle)
                        .putParam("playType", if (isFullScreen) "max" else "min")
                        .track(this@PlayerAnimationActivity)
                    timing()
                }

                override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {
                    super.onTouchScreenSeekVolume(url, *objects)
                    Log.e(TAG, "onTouchScreenSeekVolume")
                    if (GSYVideoManager.isFullState(this@PlayerAnimationActivity)) {
                        GSYVideoManager.backFromWindowFull(this@PlayerAnimationActivity)
                    }
                    isTiming = false
                }

                override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {
                    super.onTouchScreenSeekPosition(url, *objects)
                    Log.e(TAG, "onTouchScreenSeekPosition")
                    // Here fullscreen is left through onBackPressed, which calls
                    // backFromWindowFull first.
                    if (GSYVideoManager.isFullState(this@PlayerAnimationActivity)) {
                        onBackPressed()
                    }
                    isTiming = false
                }

                override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {
                    super.onTouchScreenSeekLight(url, *objects)
                    Log.e(TAG, "onTouchScreenSeekLight")
                    if (GSYVideoManager.isFullState(this@PlayerAnimationActivity)) {
                        GSYVideoManager.backFromWindowFull(this@PlayerAnimationActivity)
                    }
                    isTiming = false
                }

                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    Log.e(TAG, "onAutoComplete")
                    // At the natural end of an episode, fullscreen is left and the timer is
                    // stopped.
                    if (GSYVideoManager.isFullState(this@PlayerAnimationActivity)) {
                        GSYVideoManager.backFromWindowFull(this@PlayerAnimationActivity)
                        isTiming = false
                    }
                    //检测网络
                    if (!NetworkUtils.isAvailable(this@PlayerAnimationActivity)) {
                        // With no network, a dialog appears. Its negative button opens this app's
                        // system details page and goes back, and its positive button finishes the
                        // page.
                        val activity = this@PlayerAnimationActivity
                        AlertDialog.Builder(activity)
                            .setTitle("网络连接失败")
                            .setMessage("请检查网络连接是否正常")
                            .setNegativeButton("确定") { _: DialogInterface, i: Int ->
                                activity.startActivity(
                                    createAppDetailsSettingsIntent(
                                        activity
                                    )
                                )
                                activity.onBackPressed()
                            }
                            .setPositiveButton(
                                "取消"
                            ) { _: DialogInterface?, i: Int ->
                                activity.finish()
                            }.show()

                    }
                }

                override fun onComplete(url: String?, vararg objects: Any?) {
                    super.onComplete(url, *objects)
                    Log.e(TAG, "onComplete")
                    //检测网络
                    if (!NetworkUtils.isAvailable(this@PlayerAnimationActivity)) {
                        // onComplete shows the same network dialog but leaves fullscreen alone.
                        val activity = this@PlayerAnimationActivity
                        AlertDialog.Builder(activity)
                            .setTitle("网络连接失败")
                            .setMessage("请检查网络连接是否正常")
                            .setNegativeButton("确定") { _: DialogInterface, i: Int ->
                                activity.startActivity(
                                    createAppDetailsSettingsIntent(
                                        activity
                                    )
                                )
                                activity.onBackPressed()
                            }
                            .setPositiveButton(
                                "取消"
                            ) { _: DialogInterface?, i: Int ->
                                activity.finish()
                            }.show()
                    }
                }

                override fun onClickStartError(url: String?, vararg objects: Any?) {
                    super.onClickStartError(url, *objects)
                    Log.e(TAG, "onClickStartError")
                }

                override fun onPlayError(url: String?, vararg objects: Any?) {
                    super.onPlayError(url, *objects)
                    Log.e(TAG, "onPlayError")
                    isTiming = false
                    //检测网络
                    if (!NetworkUtils.isAvailable(this@PlayerAnimationActivity)) {
                        val activity = this@PlayerAnimationActivity
                        AlertDialog.Builder(activity)
                            .setTitle("网络连接失败")
                            .setMessage("请检查网络连接是否正常")
                            .setNegativeButton("确定") { _: DialogInterface, i: Int ->
                                activity.startActivity(
                                    createAppDetailsSettingsIntent(
                                        activity
                                    )
                                )
                                activity.onBackPressed()
                            }
                            .setPositiveButton(
                                "取消"
                            ) { _: DialogInterface?, i: Int ->
                                activity.finish()
                            }.show()
                    } else {
                        // With the network up, an error only leaves fullscreen.
                        if (GSYVideoManager.isFullState(this@PlayerAnimationActivity)) {
                            GSYVideoManager.backFromWindowFull(this@PlayerAnimationActivity)
                        }
                    }
                }
            }).build(mBinding.detailPlayer)

        // The playlist is every episode of every category in categoryData2 order, so the index
        // from findTargetPosition points into it.
        val targetList = mutableListOf<AnimationData>()
        categoryData2.forEach {
            targetList.addAll(it.data ?: mutableListOf())
        }

        mBinding.detailPlayer.setUp(
            targetList,
            false,
            findTargetPosition()
        )
        mBinding.detailPlayer.startPlayLogic()

        // Only the first load jumps into fullscreen, one second after start.
        if (isFirst) {
            mBinding.detailPlayer.postDelayed({
                mBinding.detailPlayer.startWindowFullscreen(this@PlayerAnimationActivity, false, false)
            }, 1000)
        }
    }

    /**
     * Returns mTarget's index in the flattened playlist, matching both resourceId and sectionId.
     * With categories of 3 and 4 episodes, the second episode of the second category gives 3 + 1 =
     * 4. A miss returns 0, the first episode.
     */
    internal fun findTargetPosition(): Int {
        val list = mutableListOf<AnimationData>()
        categoryData2.forEach {
            list.addAll(it.data ?: mutableListOf())
        }
        if (list.size > 0) {
            for (i in list.indices) {
                list[i].also {
                    if (it.resourceId == mTarget.resourceId &&
                        it.sectionId == mTarget.sectionId
                    ) {
                        return i
                    }
                }

            }
        }
        return 0
    }

    /**
     * Moves mTarget to the next episode in the strip. At the strip's end it moves to the first
     * episode of the next category, wrapping from the last category to the first.
     */
    private fun autoPlay() {
        val current = mTarget.chapterIndex
        // chapterIndex is 1-based, so getItem(current) is the next episode. At chapter 3 of 5 it
        // picks index 3 and clears the highlight on index 2. The last chapter, 5 of 5, falls to
        // the category branch.
        if (mTarget.chapterIndex != playAdapter.data.size) {
            mTarget = playAdapter.getItem(current)
            playAdapter.getItem(current - 1).apply {
                isPlay = false
                playAdapter.notifyItemChanged(current - 1)
            }
            // Lock status is checked on the new target, after the strip highlight on the old one
            // has been cleared.
            if (VipStateHelper.checkCartoonState(mTarget.courseType, mTarget.resourceId)) {
                playAdapter.getItem(current).apply {
                    isPlay = true
                    playAdapter.notifyItemChanged(current)
                }
                SlowScroller(this).also {
                    it.targetPosition = current
                    mBinding.rvPlay.layoutManager?.startSmoothScroll(it)
                }
            } else {
                // A locked next episode stops playback and stays highlighted. The overlay is
                // shown, the want_vip sound plays if enabled, and fullscreen is left.
                mBinding.detailPlayer.release()
                Log.e(TAG, "autoPlayNext 非VIP ${mTarget.title}")
                playAdapter.getItem(mTarget.chapterIndex - 1).also {
                    it.isPlay = true
                    playAdapter.notifyItemChanged(mTarget.chapterIndex - 1)
                }
                gone(mBinding.detailPlayer)
                visible(mBinding.layoutVip)

                SPHelper.initSP(this)
                if (SPHelper.fetchSoundFlag()) {
                    SoundManager.openAssetMusics("lp_native_sounds/want_vip.mp3")
                }

                if (GSYVideoManager.isFullState(this@PlayerAnimationActivity)) {
                    GSYVideoManager.backFromWindowFull(this@PlayerAnimationActivity)
                }
                isTiming = false
            }
        } else if (categoryData2.size > 0) {
            for (i in categoryData2.indices) {
                if (categoryData2[i].resourceId == mTarget.resourceId) {
                    // With 3 categories, finishing the last one (index 2) moves to category 0;
                    // makePageData(false) then rebuilds both lists for the new target.
                    mTarget = categoryData2[if (i == categoryData2.size - 1) 0 else i + 1].data!!.first()
                    makePageData(false)
                    break
                }
            }
        }
    }

    /**
     * When the player holds no URIs, the playlist is built fresh; otherwise the player jumps to
     * the target's flattened index. Both paths record the episode.
     */
    internal fun playTarget() {
        if (mBinding.detailPlayer.uriListIsEmpty()) {
            initPlayData()
        } else {
            mBinding.detailPlayer.playSpecialPosition(findTargetPosition())
        }
        saveRecord()
    }

    /**
     * Episode strip for the current category. Unlocked episodes show a playing or play icon and
     * locked ones hide it, and the current episode gets the #FFD239 background in both cases.
     */
    private val playAdapter by lazy {
        object :
            BaseQuickAdapter<AnimationData, BaseViewHolder>(R.layout.item_animation_play_layout) {
            override fun convert(holder: BaseViewHolder, item: AnimationData) {
                GlideUtil.loadImg(context, item.headUrl, holder.getView(R.id.iv_cover))
                holder.setText(R.id.tv_title, item.title)
                    .setVisible(R.id.iv_vip, !VipStateHelper.checkCartoonState(item.courseType, item.resourceId))

                // checkCartoonState is called on every bind, so the icons follow its current
                // answer whenever a row is redrawn.
                if (VipStateHelper.checkCartoonState(item.courseType, item.resourceId)) {
                    holder.setVisible(R.id.iv_states, true)
                    if (item.isPlay == true) {
                        GlideUtil.loadImg(context, R.drawable.animation_playing, holder.getView(R.id.iv_states))
                        holder.setBackgroundColor(
                            R.id.iv_bg, Color.parseColor("#FFD239")
                        )
                    } else {
                        holder.setImageResource(R.id.iv_states, R.drawable.animation_play_icon)
                        holder.setBackgroundColor(R.id.iv_bg, Color.TRANSPARENT)
                    }
                } else {
                    holder.setGone(R.id.iv_states, true)
                    if (item.isPlay == true) {
                        holder.setBackgroundColor(
                            R.id.iv_bg, Color.parseColor("#FFD239")
                        )
                    } else {
                        holder.setBackgroundColor(R.id.iv_bg, Color.TRANSPARENT)
                    }
                }


                holder.itemView.setOnClickListener {
                    // Taps on the episode already playing are ignored. Any other tap stops the
                    // sound effect, even when the debounce then rejects it.
                    if (item.isPlay == true) {
                        return@setOnClickListener
                    }
                    SoundManager.stopPlay()
                    if (clickAble()) {
                        clickPosition(item, holder)
                    }
                }
            }

            /**
             * Plays an unlocked episode or shows the overlay for a locked one; both paths move the
             * strip highlight and set mTarget.
             */
            private fun clickPosition(item: AnimationData, holder: BaseViewHolder) {
                if (VipStateHelper.checkCartoonState(item.courseType, item.resourceId)) {
                    // The old chapterIndex is read before mTarget changes, so the previous
                    // highlight at current - 1 can be cleared.
                    val current = mTarget.chapterIndex
                    mTarget = item
                    playTarget()
                    getItem(current - 1).apply {
                        isPlay = false
                        notifyItemChanged(current - 1)
                    }
                    item.apply {
                        isPlay = true
                        notifyItemChanged(holder.layoutPosition)
                    }

                    SlowScroller(context, true).also {
                        it.targetPosition = holder.layoutPosition
                        mBinding.rvPlay.layoutManager?.startSmoothScroll(it)
                    }

                    gone(mBinding.layoutVip)
                    visible(mBinding.detailPlayer)
                } else {
                    // For a locked episode the order matters: the old highlight is cleared through
                    // the old mTarget before mTarget is replaced. Then playback pauses and the
                    // overlay covers the player, which is still moved to the locked episode's
                    // index.
                    isTiming = false
                    item.apply {
                        isPlay = true
                        notifyItemChanged(holder.layoutPosition)
                    }

                    getItem(mTarget.chapterIndex - 1).apply {
                        isPlay = false
                        notifyItemChanged(mTarget.chapterIndex - 1)
                    }

                    mTarget = item

                    if (mBinding.detailPlayer.isInPlayingState) {
                        GSYVideoManager.onPause()
                    }

                    SPHelper.initSP(this@PlayerAnimationActivity)
                    if (SPHelper.fetchSoundFlag()) {
                        SoundManager.openAssetMusics("lp_native_sounds/want_vip.mp3")
                    }


                    visible(mBinding.layoutVip)
                    gone(mBinding.detailPlayer)
                    mBinding.detailPlayer.playSpecialPosition(findTargetPosition())
                }

            }
        }
    }

    /**
     * Other categories; a tap opens a category's first episode through makePageData(false, true),
     * which rebuilds both lists and plays it when unlocked.
     */
    private val moreAdapter by lazy {
        object :
            BaseQuickAdapter<AnimationCategory, BaseViewHolder>(R.layout.item_animation_more_layout) {
            override fun convert(holder: BaseViewHolder, item: AnimationCategory) {
                GlideUtil.loadImg(context, item.iconUrl, holder.getView(R.id.iv_cover))
                // Shows introduce followed directly by title, with no separator.
                holder.setText(R.id.tv_title, "${item.introduce}${item.title}")
                holder.itemView.setOnClickListener {
                    if (clickAble()) {
                        mTarget = item.data!!.first()
                        makePageData(false, true)
                    }
                }

            }
        }
    }


    /**
     * Guards timing against a second start while a loop runs.
     */
    private var isTiming = false

    /**
     * A call while isTiming is set returns at once; otherwise the counter restarts from 0.
     */
    private fun timing() {
        if (isTiming) {
            return
        }

        isTiming = true
        countdownElapsedMs = 0

        // Every 200 ms while timing; after 5 s go fullscreen for allowed content, otherwise stop playback
        lifecycleScope.launch(Dispatchers.Main) {
            if (!isTiming) {
                return@launch
            } else {
                delay(200)
                // The loop exits on the first tick after isTiming turns false, whether the
                // 5-second branch or a callback cleared it.
                while (true) {
                    countdownElapsedMs += 200
                    // The count grows by 200 after each 200 ms wait, so 5000 is hit exactly on the
                    // 25th tick, 5 s after the start.
                    if (countdownElapsedMs == 5000) {
                        isTiming = false

                        if (VipStateHelper.checkCartoonState(mTarget.courseType, mTarget.resourceId)) {
                            if (!GSYVideoManager.isFullState(this@PlayerAnimationActivity)) {
                                mBinding.detailPlayer.startWindowFullscreen(this@PlayerAnimationActivity, false, false)
                            }
                        } else {
                            mBinding.detailPlayer.currentPlayer.release()
                        }
                    }
                    if (isTiming) {
                        delay(200)
                    } else {
                        break
                    }
                }
            }
        }
    }

    /**
     * Milliseconds counted by the running timing loop; each fresh timing call resets it to 0.
     */
    private var countdownElapsedMs = 0


    /**
     * Builds an intent for this app's system details screen from a package: URI of its own package
     * name.
     */
    private fun createAppDetailsSettingsIntent(activity: Activity): Intent {
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        val uri = Uri.fromParts(
            "package", activity.packageName, null
        )
        intent.data = uri
        return intent
    }


    /**
     * Sends one study record for mTarget with the user id and the current time, then caches the
     * resourceId and sectionId pair through CacheUtil. Both steps run on the IO dispatcher.
     */
    private fun saveRecord() {
        // createTime is the device clock in milliseconds, and kid is the id from DataHelper.
        val map = hashMapOf<String, Any>(
            "sectionId" to mTarget.sectionId,
            "resourceId" to mTarget.resourceId,
            "kid" to DataHelper.getUserId(),
            "createTime" to System.currentTimeMillis()
        )
        val target = mTarget
        lifecycleScope.launch(Dispatchers.IO) {
            requestCall(
                ApiHelper.getInstance().createService(SudokuApiService::class.java)
                    .saveStudyRecord(mutableListOf(map))
            )


            // This caches the target captured on the calling thread, after the request has returned.
            CacheUtil.putAnimation(target.resourceId, target.sectionId)
        }
    }
}
