/*
 * Shows one bag section on the home page: a titled list of course records capped at a few items,
 * or a BagNoDataView when the list is empty. setRecordData is the entry point. It refills
 * recordList, the list handed to the inner RecyclerAdapter in initView, then notifies the adapter
 * and switches which views are visible. The bag type taken from the record label sets the icon,
 * the empty-state variant, whether progress text shows and where a tapped item navigates. Taps on
 * the more button and on the empty view are posted to EventBus and not handled here.
 */
package com.prisania.lpnativelib.homepage2.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.HomeBagListItemLayBinding
import com.prisania.lpnativelib.helper.CourseCacheHelper
import com.prisania.lpnativelib.homepage2.bean.CourseRecordBean
import com.prisania.lpnativelib.homepage2.bean.HomeRecordWrapper
import com.prisania.lpnativelib.homepage2.event.HomeBagEmptyClickEvent
import com.prisania.lpnativelib.homepage2.event.HomeBagMoreClickEvent
import com.prisania.lpnativelib.homepage2.helper.HomePageClickHelper
import com.prisania.lpnativelib.router.PageRouter
import com.prisania.lpnativelib.sudoku.ExpandDetailsActivity
import com.prisania.lpnativelib.sudoku.ExpandThinkActivity
import com.prisania.lpnativelib.sudoku.bean.ExpandCategory
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.fastClick
import com.prisania.lpnativelib.util.makeToast
import com.prisania.lpnativelib.util.setVisibleOrGone
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

class BagItemListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var isExpand: Boolean = false
    /**
     * Either TYPE_BUY or TYPE_LEARN, set only by setRecordData.
     */
    private var bagType: Int = TYPE_BUY
    /**
     * Cap on how many records recordList may hold: 2 when collapsed, 4 when expanded.
     */
    private var maxNum = MAX_NUM_2
    private val recordList = mutableListOf<CourseRecordBean>()
    private val vb = HomeBagListItemLayBinding.inflate(LayoutInflater.from(context), this, true)
    private fun initView() {
        vb.recyclerItemView.adapter = RecyclerAdapter(recordList)
    }

    private fun setListener() {
        vb.homeBagCheckMoreTv.setOnClickListener {
            makeToast(context, "查看更多")
        }
    }

    /**
     * Example: with 5 responses and expandState false, maxNum is 2 and recordList keeps the first
     * 2. With expandState true it keeps the first 4.
     */
    fun setRecordData(data: HomeRecordWrapper, expandState: Boolean = false) {
        this.isExpand = expandState
        maxNum = if (expandState) MAX_NUM_4 else MAX_NUM_2
        this.recordList.clear()
        data.resourceResponses.forEach { item ->
            if (recordList.size < maxNum) {
                recordList.add(item)
            }
        }
        // Only the exact buy label gives TYPE_BUY. Any other label, including null, gives
        // TYPE_LEARN.
        bagType = if (data.recordType == "最近购买") TYPE_BUY else TYPE_LEARN
        vb.typeIconIv.setImageResource(getIconByCategory())
        vb.recyclerItemView.adapter?.notifyDataSetChanged()
        vb.recordsWrapperNameTv.text = data.recordType ?: ""
        // The count is taken from the full response list, not the capped one. For example, 5
        // responses while expanded show the button, 5 while collapsed hide it, and 3 while
        // expanded hide it.
        vb.homeBagCheckMoreTv.setVisibleOrGone(data.resourceResponses.size >= 4 && isExpand)
        // The empty view is set up only when there is nothing to show, so it always matches the
        // latest bag type and expand state.
        if (recordList.isEmpty()) {
            refreshNoDataView()
        }
        vb.typeIconIv.setVisibleOrGone(!recordList.isEmpty())
        vb.recyclerItemView.setVisibleOrGone(!recordList.isEmpty())
        vb.recordsWrapperNameTv.setVisibleOrGone(!recordList.isEmpty())
        vb.noDataView.setVisibleOrGone(recordList.isEmpty())
        // This replaces the toast listener from setListener, so after the first data arrives the
        // button posts the bag type instead.
        vb.homeBagCheckMoreTv.setOnClickListener {
            EventBus.getDefault().post(HomeBagMoreClickEvent(bagType))
        }
    }

    private fun refreshNoDataView() {
        // A collapsed section always shows the TOTAL variant whatever its bag type. Only an
        // expanded section picks LEARN or BUY.
        val type = when {
            !isExpand -> BagNoDataView.NoDataType.TOTAL
            bagType == TYPE_LEARN -> BagNoDataView.NoDataType.LEARN
            else -> BagNoDataView.NoDataType.BUY
        }
        vb.noDataView.setNoDataType(type)
        setNoDataViewClickListener(type)
    }

    private fun setNoDataViewClickListener(typ: BagNoDataView.NoDataType) {
        // The listener goes through the fastClick helper with 1000 and is replaced each time the
        // empty view is refreshed.
        vb.noDataView.fastClick(1000) {
            EventBus.getDefault().post(HomeBagEmptyClickEvent(typ))
        }
    }

    private fun getIconByCategory(): Int {
        return if (bagType == TYPE_LEARN) R.drawable.home_bag_recent_learn else R.drawable.home_bag_recent_buy
    }

    inner class RecyclerAdapter(dataList: MutableList<CourseRecordBean>) :
        BaseQuickAdapter<CourseRecordBean, BaseViewHolder>(
            R.layout.course_record_item_view, dataList
        ) {
        private var span15 = 0
        override fun convert(holder: BaseViewHolder, item: CourseRecordBean) {
            // The dp_15 pixel value is looked up once on first bind and reused for every later
            // item as the last argument to GlideUtil.loadImg.
            if (span15 == 0) span15 = context.resources.getDimensionPixelOffset(R.dimen.dp_15)
            holder.setText(R.id.item_name_rtv, item.title)
            holder.setText(R.id.course_progress_tv, "学习至第${item.chapterIndex}集")
            // Progress text is shown only in the learning bag, and only for records whose
            // resourceType is RES_TYPE_COURSE.
            val showProgress: Boolean = bagType == TYPE_LEARN && item.resourceType == RES_TYPE_COURSE
            holder.setGone(R.id.course_progress_tv, !showProgress)
            val coverImg: ImageView = holder.getView(R.id.course_record_cover_img)
            GlideUtil.loadImg(context, item.iconUrl ?: "", coverImg, R.drawable.dft_cover, span15)
            holder.itemView.setOnClickListener {
                doClick(item)
            }
        }

        /**
         * If no Activity is found in the context chain, the tap does nothing. Records with
         * videoType 3 go to jumpSudoku, and all others go to HomePageClickHelper.
         */
        private fun doClick(item: CourseRecordBean) {
            Log.e("Tag", "doClick ${Gson().toJson(item)}")
            val activity: Activity? = scanForActivity(context)
            activity?.let {
                if (item.videoType == 3) {
                    jumpSudoku(item, it)
                } else {
                    HomePageClickHelper.onRecordItemClick(it, item)
                }
            }
        }

        /**
         * In the learning bag, ExpandDetailsActivity opens with the item and two extra params only
         * when checkResLockState returns true for the bundle id or the resource id. Otherwise
         * ExpandThinkActivity opens. The buy bag always opens ExpandDetailsActivity with just the
         * category.
         */
        private fun jumpSudoku(item: CourseRecordBean, activity: Activity) {
            if (bagType == TYPE_LEARN) {
                if (CourseCacheHelper.checkResLockState(item.bundleId ?: "")
                    || CourseCacheHelper.checkResLockState(item.resourceId?:"")
                ) {
                    val jumper = PageRouter.ActivityJumper(activity, ExpandDetailsActivity::class.java)
                        .withParam("data_more_1", true)
                        .withParam("data_more_2", item as Parcelable)
                    val category = ExpandCategory(
                        0, "", item.resourceId ?: "", item.title ?: "", item.bundleId ?: "", ""
                    )
                    jumper.withParam(
                        "data",
                        category as Parcelable
                    ).jump(true)
                } else {
                    PageRouter.openActivity(activity, ExpandThinkActivity::class.java)
                }
            } else {
                val jumper = PageRouter.ActivityJumper(activity, ExpandDetailsActivity::class.java)
                val category = ExpandCategory(
                    0, "", item.resourceId ?: "", item.title ?: "", item.bundleId ?: "", ""
                )
                jumper.withParam(
                    "data",
                    category as Parcelable
                ).jump(true)
            }
        }

        /**
         * Unwraps ContextWrapper base contexts recursively until it finds an Activity. It returns
         * null when the context is null or the chain ends at a non-wrapper.
         */
        private fun scanForActivity(cont: Context?): Activity? {
            var activity: Activity? = null
            cont?.let {
                if (it is Activity) {
                    activity = it
                } else if (it is ContextWrapper) {
                    activity = scanForActivity(it.baseContext)
                }
            }
            return activity
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in source order. This block must stay
     * after vb, or initView would touch the binding before it is inflated.
     */
    init {
        initView()
        setListener()
    }

    companion object {
        private const val TYPE_BUY = 1
        private const val TYPE_LEARN = 2
        private const val MAX_NUM_4 = 4
        private const val MAX_NUM_2 = 2
        private const val RES_TYPE_COURSE = 1
    }
}
