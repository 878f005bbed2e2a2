/*
 * Shows a full-screen grid of sleep timer choices and reports the picked one through the callback.
 * createData builds eight fixed TimerData entries and flags the one whose PlayTimer type equals
 * currentType. onCreate gives that list to the adapter, and convert paints flagged entries with
 * white text on the bg color. Tapping an entry dismisses the dialog and then passes that entry's
 * PlayTimer to the callback, while the close icon only dismisses.
 */
package com.prisania.lpnativelib.listener.story.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.common.roundview.RoundTextView
import com.prisania.lpnativelib.databinding.DialogAudioTimerLayoutBinding
import com.prisania.lpnativelib.listener.story.bean.CurrentTimer
import com.prisania.lpnativelib.listener.story.bean.FSongTimer
import com.prisania.lpnativelib.listener.story.bean.FifteenthTimer
import com.prisania.lpnativelib.listener.story.bean.FortyFifthTimer
import com.prisania.lpnativelib.listener.story.bean.NoneTimer
import com.prisania.lpnativelib.listener.story.bean.OneHourTimer
import com.prisania.lpnativelib.listener.story.bean.PlayTimer
import com.prisania.lpnativelib.listener.story.bean.TSongTimer
import com.prisania.lpnativelib.listener.story.bean.ThirtiethTimer
import com.prisania.lpnativelib.listener.story.bean.TimerData
import com.prisania.lpnativelib.util.MarginDecoration
import com.prisania.lpnativelib.util.fastClick

/**
 * currentType is compared with each PlayTimer's type field to decide which entry starts
 * highlighted; callback receives the picked PlayTimer only from the item click listener set in
 * onCreate.
 */
class AudioTimerDialog(context: Context, private val currentType: Int, private val callback: (PlayTimer) -> Unit) :
    Dialog(context, R.style.ActionSheetDialogStyle) {
    /**
     * Inflated when the dialog is constructed, so its views already exist before onCreate attaches
     * them with setContentView.
     */
    private val mBinding = DialogAudioTimerLayoutBinding.inflate(layoutInflater)

    private val mAdapter = object : BaseQuickAdapter<TimerData, BaseViewHolder>(R.layout.item_audio_timer) {
        // Both colors are resolved lazily on the first bind; bg fills the selected entry and bg2
        // fills every other entry.
        private val bg by lazy { ContextCompat.getColor(context, R.color.clr_26A3FF) }
        private val bg2 by lazy { ContextCompat.getColor(context, R.color.clr_EAF6FD) }


        override fun convert(holder: BaseViewHolder, item: TimerData) {
            holder.getView<RoundTextView>(R.id.tv_name).run {
                text = item.name
                if (item.selected) {
                    setTextColor(Color.WHITE)
                    delegate.setBackgroundColor(bg)
                    // A selected entry's label gets its own click listener that just dismisses the
                    // dialog.
                    fastClick {
                        dismiss()
                    }
                } else {
                    setTextColor(Color.BLACK)
                    delegate.setBackgroundColor(bg2)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        hideNavigationBar()
        setContentView(mBinding.root)
        // Removing the decor view's default padding lets the MATCH_PARENT size set below cover the
        // screen edge to edge.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        //弹出框关闭
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mBinding.rvTimer.adapter = mAdapter
        // two columns: the first row gets the larger top margin, the left column a right margin
        val dp20 = context.resources.getDimensionPixelSize(R.dimen.dp_20)
        val dp10 = context.resources.getDimensionPixelSize(R.dimen.dp_10)
        mBinding.rvTimer.addItemDecoration(MarginDecoration { rect, index ->
            if (index < 2) {
                if (index < 1)
                    rect.set(0, dp20, dp20, 0)
                else
                    rect.set(0, dp20, 0, 0)
            } else {
                if (index % 2 == 0)
                    rect.set(0, dp10, dp20, 0)
                else
                    rect.set(0, dp10, 0, 0)
            }
        })
        // The same list instance goes to the adapter and is read in the click listener, so a click
        // position picks the entry that was shown at that position.
        val list = createData()
        mAdapter.setNewInstance(list)
        mAdapter.setOnItemClickListener { _, _, position ->
            dismiss()
            callback.invoke(list[position].type)
        }
    }

    /**
     * Order matters: with margins alternating by even and odd index, each consecutive pair of
     * entries forms one row.
     */
    private fun createData(): MutableList<TimerData> {
        val list = mutableListOf<TimerData>()
        list.add(TimerData("不限制", NoneTimer()))
        list.add(TimerData("15分钟", FifteenthTimer()))
        list.add(TimerData("播完当前", CurrentTimer()))
        list.add(TimerData("30分钟", ThirtiethTimer()))
        list.add(TimerData("播完2首后", TSongTimer()))
        list.add(TimerData("45分钟", FortyFifthTimer()))
        list.add(TimerData("播完5首后", FSongTimer()))
        list.add(TimerData("60分钟", OneHourTimer()))
        list.forEach {
            // If no type matches currentType, nothing is highlighted; entries sharing a type would
            // all be highlighted.
            it.selected = it.type.type == currentType
        }
        return list
    }

    private fun hideNavigationBar() {
        // Hides the navigation and status bars; IMMERSIVE keeps them hidden while the user
        // interacts until they swipe in from an edge.
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        // Display cutout modes exist only from API 28, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.attributes?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // Writing the attributes back makes the window apply the changed cutout mode; editing
            // the returned object alone does not notify the window.
            window?.attributes = window?.attributes
        }
    }

}
