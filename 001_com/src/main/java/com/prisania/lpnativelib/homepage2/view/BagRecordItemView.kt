/*
 * Shows one course record as a row with its title, cover image and optional progress text, and
 * opens a page when the row is tapped. setData fills the views, stores the record type and
 * installs the click handler. On a tap the handler finds the hosting Activity, then sends items
 * with videoType 3 to jumpSudoku and all others to HomePageClickHelper. jumpSudoku reads the
 * recordType that setData stored, so it picks its target page by the type from the latest setData
 * call.
 */
package com.prisania.lpnativelib.homepage2.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.CourseRecordItemViewBinding
import com.prisania.lpnativelib.helper.CourseCacheHelper
import com.prisania.lpnativelib.homepage2.bean.CourseRecordBean
import com.prisania.lpnativelib.homepage2.enums.ItemTypeV2
import com.prisania.lpnativelib.homepage2.helper.HomePageClickHelper
import com.prisania.lpnativelib.router.PageRouter
import com.prisania.lpnativelib.sudoku.ExpandDetailsActivity
import com.prisania.lpnativelib.sudoku.ExpandThinkActivity
import com.prisania.lpnativelib.sudoku.bean.ExpandCategory
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.fastClick
import com.prisania.lpnativelib.util.setVisibleOrGone

class BagRecordItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val vb = CourseRecordItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts at 1 and is replaced on every setData call; only jumpSudoku reads it, to choose the
     * destination.
     */
    private var recordType = 1

    /**
     * Read once per view from dimens and passed to every cover image load.
     */
    private val span15 = context.resources.getDimensionPixelOffset(R.dimen.dp_15)

    fun setData(type: Int, item: CourseRecordBean) {
        recordType = type
        vb.itemNameRtv.text = item.title
        vb.courseProgressTv.text = "学习至第${item.chapterIndex}集"
        // Shown only for study-record rows whose resourceType is 1; a study-record row with
        // resourceType 2 hides it.
        vb.courseProgressTv.setVisibleOrGone(recordType == ItemTypeV2.TYPE_STUDY_RECORDS.index && item.resourceType == 1)
        vb.itemNameRtv.text = item.title
        GlideUtil.loadImg(
            context,
            item.iconUrl,
            vb.courseRecordCoverImg,
            R.drawable.dft_cover,
            span15
        )

        // If no Activity is found in the context chain, the tap does nothing.
        fastClick(this, 1000) {
           scanForActivity(context)?.let { activity ->
               if (item.videoType == 3) {
                   jumpSudoku(item, activity)
               } else {
                   HomePageClickHelper.onRecordItemClick(activity, item)
               }
            }
        }
    }

    /**
     * 当前 context 定位 activity
     */
    private fun scanForActivity(cont: Context?): Activity? {
        // Unwraps ContextWrapper layers through baseContext until it reaches an Activity; a chain
        // that ends in any other context returns null.
        return when (cont) {
            null -> null
            is Activity -> cont
            is ContextWrapper -> scanForActivity(cont.baseContext)
            else -> null
        }
    }

    private fun jumpSudoku(item: CourseRecordBean, activity: Activity) {
        if (recordType == ItemTypeV2.TYPE_STUDY_RECORDS.index) {
            // A null id is checked as "". The think page opens only when both checks return false;
            // otherwise the details page gets the extra flag and the whole item.
            if (!CourseCacheHelper.checkResLockState(item.bundleId?:"") && !CourseCacheHelper.checkResLockState(item.resourceId?:"")) {
                PageRouter.openActivity(activity, ExpandThinkActivity::class.java)
            } else {
                PageRouter.ActivityJumper(activity, ExpandDetailsActivity::class.java)
                    .withParam("data_more_1", true)
                    .withParam("data_more_2", item)
                    .withParam(
                        "data",
                        ExpandCategory(
                            0, "",
                            item.resourceId ?: "", item.title ?: "", item.bundleId ?: "", "",
                        )
                    ).jump(true)
            }
        } else {
            // Rows that are not study records open the details page with only the category built
            // from the item.
            PageRouter.ActivityJumper(activity, ExpandDetailsActivity::class.java)
                .withParam(
                    "data",
                    ExpandCategory(
                        0, "",
                        item.resourceId ?: "", item.title ?: "", item.bundleId ?: "", "",
                    )
                ).jump(true)
        }
    }
}
