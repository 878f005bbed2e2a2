/*
 * Shows stories from StoryViewModel in two lists, opens ListenerActivity with the audio list of a
 * tapped story, and drives a floating player from StarrySky playback state. onCreate sets up the
 * binding and view model and attaches the two adapters, then initData registers observers for
 * loading state, the story list, audio results and playback. onStart asks for the story list each
 * time the activity becomes visible, and a tap calls fetchAudioList, whose result comes back
 * through audioData. A CloseAudio event sets passiveClose and finishes the activity.
 */
package com.prisania.lpnativelib.listener.story

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.HorRouterActivity
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.databinding.ActivityStoryListBinding
import com.prisania.lpnativelib.homepage2.event.CloseAudio
import com.prisania.lpnativelib.listener.story.bean.StoryData
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.SPHelper
import com.prisania.lpnativelib.util.SoundManager
import com.prisania.lpnativelib.util.fastClick
import com.prisania.lpnativelib.util.makeWaitingDialog
import com.lzf.easyfloat.EasyFloat
import com.lzx.starrysky.StarrySky
import com.tal.user.fusion.util.TalAccToastUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoryListActivity : BaseActivity() {

    private val mBinding: ActivityStoryListBinding by lazy {
        ActivityStoryListBinding.inflate(
            layoutInflater
        )
    }
    private lateinit var mViewModel: StoryViewModel
    /**
     * Last playback stage handled, either "PLAYING" or "PAUSE". Repeated PLAYING updates are
     * ignored so the animation is not restarted.
     */
    private var state = "PAUSE"
    private var floatAnimation: ObjectAnimator? = null
    private var isStartAnim = false

    /**
     * Both adapters share one type. mAdapter backs recyclerView, which holds the top list, and
     * mAdapter2 backs recyclerView2.
     */
    private val mAdapter by lazy { createAdapter() }
    private val mAdapter2 by lazy { createAdapter() }

    /**
     * Set by onCloseAudio. While true, a back press finishes without opening HorRouterActivity.
     */
    private var passiveClose = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrackBean.build("StoryList").putParam("refer", "button").track(this)
        setContentView(mBinding.root)
        // NewInstanceFactory needs StoryViewModel to have a no-argument constructor.
        mViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            StoryViewModel::class.java
        )

        parseIntent(intent)
        initView(mBinding)
        initData()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the list reloads whenever the activity comes back to the
        // foreground, not only at creation.
        mViewModel.fetchStoryList()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { parseIntent(it) }

    }

    private fun initView(binding: ActivityStoryListBinding) {
        mBinding.backBtn.fastClick { onBackPressed() }
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView2.adapter = mAdapter2

    }

    override fun onResume() {
        super.onResume()
        // initSP runs before fetchMusicFlag on every resume. The asset track plays only when the
        // flag is true.
        SPHelper.initSP(this)
        if (SPHelper.fetchMusicFlag()) {
            SoundManager.openAssetMusics("lp_native_sounds/song_listen.mp3")
        }
    }

    private fun itemClick(item: StoryData) {
        TrackBean.build("storyListClick").putParam("CourseName", item.title)
            .putParam("course_id", item.resourceId)
            .track(this)
        // The result arrives later through the audioData observer in initData, which starts
        // ListenerActivity.
        mViewModel.fetchAudioList(item.resourceId)
    }

    private fun initData() {
        // One dialog serves every request. When requestEnd.first is true, loading has begun and
        // the navigation bar is hidden. When it is false, the dialog closes and second, if
        // present, is shown as a toast.
        val dialog = makeWaitingDialog(this@StoryListActivity, false)
        mViewModel.requestEnd.observe(this) {
            if (it.first) {
                dialog.show()
                window?.decorView?.apply {
                    ViewCompat.getWindowInsetsController(this)
                        ?.hide(WindowInsetsCompat.Type.navigationBars())
                }
            } else {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                it.second?.let { it1 -> TalAccToastUtil.showToast(this, it1) }
            }
        }

        mViewModel.storyList.observe(this) {
            // An empty list leaves both adapters as they were.
            if (it.isNotEmpty()) {
                // First three stories go to the top list, the rest to the second one
                val split = it.size.coerceAtMost(3)
                // With 5 stories, split is 3, so the top list gets indices 0 to 2 and the second
                // list gets 3 and 4. With 2 stories, split is 2 and the second list is empty.
                mAdapter.setNewInstance(it.subList(0, split).toMutableList())
                mAdapter2.setNewInstance(it.subList(split, it.size).toMutableList())
            }
        }
        mViewModel.audioData.observe(this) {
            // gotoStore is cleared before each launch.
            ListenerActivity.gotoStore = false
            // A second value of -1 starts ListenerActivity with no extras. Any other value passes
            // the audio list as "data" and the number as "data_more_1".
            if (it.second == -1) {
                startActivity(
                    Intent(
                        this@StoryListActivity,
                        ListenerActivity::class.java
                    )
                )
            } else {
                startActivity(
                    Intent(
                        this@StoryListActivity,
                        ListenerActivity::class.java
                    ).putParcelableArrayListExtra("data", ArrayList(it.first))
                        .putExtra("data_more_1", it.second)
                )
            }
        }

        StarrySky.with().playbackState().observe(this) {
            when (it.stage) {
                "PLAYING" -> {
                    if (state == "PLAYING") {
                        return@observe
                    }
                    state = "PLAYING"
                    isStartAnim = true
                    floatAnimation?.start()
                }

                "BUFFERING", "SWITCH" -> {

                }

                else -> {
                    // Every other stage counts as paused.
                    state = "PAUSE"
                    floatAnimation?.cancel()
                    isStartAnim = false
                }
            }
        }
        showFloatWhenResumed()
    }


    // Shows the floating player once the activity is resumed, retrying every second until then
    private fun showFloatWhenResumed() {
        lifecycleScope.launch {
            // If nothing is playing or the float is already shown, the coroutine ends with no
            // retry. Each retry runs in lifecycleScope, so destroying the activity stops the loop.
            if (StarrySky.with().isPlaying() && !EasyFloat.isShow()) {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    EasyFloat.show()
                } else {
                    delay(1000)
                    showFloatWhenResumed()
                }
            }
        }
    }

    override fun onBackPressed() {
        if (passiveClose) {
            super.onBackPressed()
        } else {
            // On a user-initiated back press, HorRouterActivity is started before this activity
            // finishes.
            startActivity(Intent(this@StoryListActivity, HorRouterActivity::class.java))
            super.onBackPressed()
        }

    }

    private fun createAdapter() =
        object : BaseQuickAdapter<StoryData, BaseViewHolder>(R.layout.item_story_layout) {
            override fun convert(
                holder: BaseViewHolder,
                item: StoryData,
            ) {
                // The VIP icon is hidden for every item.
                holder.setGone(R.id.iv_vip, true)
                    .setText(R.id.tv_name, item.title)
                    .setText(R.id.tv_count, getCountInfo(item))

                // A null iconUrl is replaced with an empty string before loading.
                GlideUtil.loadImg(context, item.iconUrl ?: "", holder.getView(R.id.iv_cover))

                holder.itemView.fastClick(1000) {
                    itemClick(item)
                }

            }

            // audioState 1 shows the total courseCount, 2 shows the unlockCount so far, and any
            // other value shows fixed placeholder text.
            private fun getCountInfo(item: StoryData): String {
                when (item.audioState) {
                    1 -> {
                        return "全${item.courseCount}集"
                    }

                    2 -> {
                        return "更新至${item.unlockCount}集"
                    }

                    else -> {
                        return "敬请期待"
                    }
                }
            }
        }

    /**
     * Under EventBus BACKGROUND mode, this handler may run off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onCloseAudio(event: CloseAudio) {
        passiveClose = true
        finish()
    }

    private fun parseIntent(data: Intent) {}
}
