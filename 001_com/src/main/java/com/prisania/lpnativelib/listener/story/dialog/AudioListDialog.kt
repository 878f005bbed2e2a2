/*
 * Shows the audio list in a full-screen dialog, highlights the item at index and lets the user
 * switch tracks. A tap on a row goes from that row's fastClick handler through the adapter's item
 * click listener into itemClick. itemClick moves the selected flag, asks timerCallback whether to
 * play, starts StarrySky playback and reports the new index to an application-scoped
 * EventViewModel. update lets the player push its current song back into the list without
 * replaying it, and clickTime makes update ignore such pushes for one second after a tap. Items
 * that fail the VIP check open AudioTipsDialog instead of being selected.
 */
package com.prisania.lpnativelib.listener.story.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.ViewModelStoreApplication
import com.prisania.lpnativelib.common.event.EventViewModel
import com.prisania.lpnativelib.common.roundview.RoundRelativeLayout
import com.prisania.lpnativelib.common.roundview.RoundTextView
import com.prisania.lpnativelib.databinding.DialogAudioListLayoutBinding
import com.prisania.lpnativelib.helper.VipStateHelper
import com.prisania.lpnativelib.listener.story.bean.AudioData
import com.prisania.lpnativelib.listener.story.bean.EventStore
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.fastClick
import com.lzx.starrysky.SongInfo
import com.lzx.starrysky.StarrySky
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt

/**
 * index must be a valid position in data, or initData throws. It is the first selection and then
 * always holds the selected row. The selected flags are written straight onto the caller's
 * AudioData objects.
 */
class AudioListDialog(
    context: Context,
    private val data: MutableList<AudioData>,
    private var index: Int
) :
    Dialog(context, R.style.ActionRightSheetDialogStyle) {
    private val mBinding = DialogAudioListLayoutBinding.inflate(layoutInflater)
    /**
     * Set on each row tap. update reads it to ignore player updates that arrive within 1000 ms, so
     * a late report about the old track cannot pull the selection back.
     */
    private var clickTime = 0L
    /**
     * Checked before each tap-driven playback. Returning false moves the highlight but skips
     * playback and the index broadcast; a null callback counts as true.
     */
    var timerCallback: (() -> Boolean)? = null
    private val mAdapter: BaseQuickAdapter<AudioData, BaseViewHolder> =
        object : BaseQuickAdapter<AudioData, BaseViewHolder>(R.layout.item_audio_layout) {
            override fun convert(holder: BaseViewHolder, item: AudioData) {
                // Numbers are 1-based. The VIP badge is hidden for exactly the items that
                // itemClick lets through, so a visible badge means a tap opens AudioTipsDialog.
                holder.setText(R.id.tv_index, "${(holder.layoutPosition + 1)}")
                    .setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_duration, formatTime(item.audioDuration))
                    .setGone(R.id.tv_vip, VipStateHelper.checkListenerStoryResource(item))
                // Position 99 shows "100", the first three-digit number, so it gets the smaller
                // dp_8 text. The else branch resets recycled views to dp_12.
                if (holder.layoutPosition >= 99) {
                    holder.getView<TextView>(R.id.tv_index).setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimensionPixelSize(R.dimen.dp_8).toFloat()
                    )
                } else {
                    holder.getView<TextView>(R.id.tv_index).setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimensionPixelSize(R.dimen.dp_12).toFloat()
                    )
                }
                // Both branches set every color, icon and enabled state, because a recycled holder
                // may still carry the other state.
                holder.getView<RoundRelativeLayout>(R.id.item_root).run {
                    val indexText = holder.getView<RoundTextView>(R.id.tv_index)
                    if (item.selected) {
                        GlideUtil.loadImg(
                            context,
                            R.drawable.animation_playing,
                            holder.getView(R.id.iv_states_icon)
                        )
                        indexText.setTextColor(ContextCompat.getColor(context, R.color.clr_26A3FF))
                        indexText.delegate.setBackgroundColor(Color.WHITE)
                        delegate.setBackgroundColor(ContextCompat.getColor(context,R.color.clr_26A3FF))
                        // The playing row is disabled, so tapping it again neither restarts the
                        // track nor reaches itemClick.
                        isEnabled = false
                        holder.setTextColor(R.id.tv_title, Color.WHITE)
                            .setTextColor(R.id.tv_duration, Color.WHITE)
                    } else {
                        GlideUtil.loadImg(
                            context,
                            R.drawable.player_play_normal,
                            holder.getView(R.id.iv_states_icon)
                        )
                        indexText.setTextColor(Color.WHITE)
                        indexText.delegate.setBackgroundColor(ContextCompat.getColor(context,R.color.clr_FFD239))
                        delegate.setBackgroundColor(Color.parseColor("#F1FAFF"))
                        isEnabled = true
                        holder.setTextColor(R.id.tv_title, Color.BLACK)
                            .setTextColor(R.id.tv_duration, Color.BLACK)
                        // Rows ignore repeated taps within 1000 ms. setOnItemClick sends the tap
                        // on to the listener set in onCreate.
                        fastClick(this, 1000) {
                            clickTime = System.currentTimeMillis()
                            setOnItemClick(
                                this,
                                holder.layoutPosition
                            )
                        }
                    }
                }

            }

            // Converts whole seconds to a zero-padded mm:ss string, e.g. 125 gives "02:05" and 754
            // gives "12:34". Minutes are never capped, so 6000 gives "100:00".
            fun formatTime(time: Int): String {
                val minutes = time / 60
                val seconds = (time % 60).toDouble().roundToInt()
                var timeformat = ""
                timeformat = if (minutes < 10) {
                    timeformat + "0"
                } else {
                    ""
                }
                timeformat += "$minutes:"
                if (seconds < 10) {
                    timeformat += "0"
                }
                timeformat += "$seconds"
                return timeformat
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window flags are in place before the content is set.
        updateNavigationBar()
        super.onCreate(savedInstanceState)
        window?.apply {
            setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        }
        setContentView(mBinding.root)
        // Removes the decor padding and sets MATCH_PARENT on both sides so the dialog covers the
        // whole screen.
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            //设置宽度满屏
            attributes.apply {
                this@apply.width = WindowManager.LayoutParams.MATCH_PARENT
                this@apply.height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
        mBinding.rvAudio.adapter = mAdapter
        // Has to run before setNewInstance so the first bind already shows exactly one selected
        // row.
        initData()
        mAdapter.setNewInstance(data)
        mBinding.rvAudio.scrollToPosition(index)
        // With no item animator, the two notifyItemChanged calls per selection redraw at once
        // without the change animation.
        mBinding.rvAudio.itemAnimator = null
        mAdapter.setOnItemClickListener { adapter, view, position ->
            itemClick(position)
        }
        // Taps on the dialog background close the dialog.
        fastClick(mBinding.dialogRoot) { dismiss() }
        // The empty handler makes the list panel consume its own taps, so they do not reach the
        // root's dismiss handler.
        fastClick(mBinding.layoutList) {}
    }

    /**
     * Deselects the old index and selects position, notifying both rows. play is false when update
     * calls this, so that path only moves the highlight and sends nothing to the view model.
     */
    private fun itemClick(position: Int, play: Boolean = true) {
        if (VipStateHelper.checkListenerStoryResource(mAdapter.getItem(position))) {
            mAdapter.getItem(index).apply {
                this.selected = false
            }
            mAdapter.notifyItemChanged(index)
            mAdapter.getItem(position).apply {
                this.selected = true
            }
            mAdapter.notifyItemChanged(position)
            index = position
            if (play) {
                val isPlay = timerCallback?.invoke() ?: true
                if (isPlay) {
                    StarrySky.with().playMusicById(data[index].audioUrl)
                    getApplicationScopeViewModel()?.sendAudioIndex(index)
                }
            }
        } else {
            // The clicked item failed the VIP check, so the selection stays unchanged. The tips
            // dialog's callback posts an EventStore on the default EventBus.
            AudioTipsDialog(context, 200, callback = {
                EventBus.getDefault().post(EventStore())
            }).show()
        }
    }

    /**
     * Clears every flag before marking data[index], so any selection left from an earlier showing
     * is dropped.
     */
    private fun initData() {
        data.forEach { it.selected = false }
        data[index].selected = true
    }

    /**
     * Uses the application as the ViewModelStoreOwner, so every screen sharing it gets the same
     * EventViewModel. The application must be a ViewModelStoreApplication or the cast throws.
     * Returns null when no Activity is found, and then the index is not sent.
     */
    private fun getApplicationScopeViewModel(): EventViewModel? {
        return scanForActivity(context)?.let { act ->
            ViewModelProvider((context.applicationContext as ViewModelStoreApplication),
                ViewModelProvider.AndroidViewModelFactory.getInstance(act.application)
            ).get(EventViewModel::class.java)
        }
    }

    /**
     * Unwraps ContextWrapper layers one at a time until it reaches an Activity. It returns null
     * once it hits a context that is neither.
     */
    private fun scanForActivity(cont: Context): Activity? {
        return when (cont) {
            is Activity -> cont
            is ContextWrapper -> scanForActivity(cont.baseContext)
            else -> null
        }
    }


    /**
     * Matches the song by URL against every item. If several items share the URL, each is selected
     * in turn and the last one keeps the highlight.
     */
    fun update(songInfo: SongInfo) {
        if (System.currentTimeMillis() - clickTime > 1000) {
            // This lambda parameter hides the index field, so itemClick gets the loop position.
            data.forEachIndexed { index, audioData ->
                if (audioData.audioUrl == songInfo.songUrl) {
                    itemClick(index, play = false)
                }
            }
        }
    }

    /**
     * Clears the translucent bars, lays content out behind the status and navigation bars, and
     * draws the navigation bar background in black.
     */
    private fun updateNavigationBar() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.navigationBarColor = Color.BLACK
    }
}
