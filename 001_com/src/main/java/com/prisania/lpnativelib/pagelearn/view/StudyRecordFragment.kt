/*
 * Shows a horizontal two-row grid of course records: purchase records fetched from the network or
 * study records read from a local cache, chosen by recordType. setRecordType must be called before
 * the view is created, because initView picks the title icon from recordType once in
 * onViewCreated, while getRecords reads it again on every resume. Each load runs off the main
 * thread, then refills the shared recordList, rebuilds the layout manager and adapter, and
 * switches between the list and the empty view. Item clicks route to expand screens or to
 * HomePageClickHelper depending on videoType, record type and lock state.
 */
package com.prisania.lpnativelib.pagelearn.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.databinding.StudyRecordFragmentBinding
import com.prisania.lpnativelib.helper.CourseCacheHelper
import com.prisania.lpnativelib.homepage2.bean.CourseRecordBean
import com.prisania.lpnativelib.homepage2.helper.HomePageClickHelper
import com.prisania.lpnativelib.network.ApiHelper
import com.prisania.lpnativelib.pagelearn.api.PageLearnApiService
import com.prisania.lpnativelib.router.PageRouter
import com.prisania.lpnativelib.sudoku.ExpandDetailsActivity
import com.prisania.lpnativelib.sudoku.ExpandThinkActivity
import com.prisania.lpnativelib.sudoku.bean.ExpandCategory
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.setVisibleOrGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudyRecordFragment : com.prisania.lpnativelib.base.BaseFragment() {
    private val kid = ""
    private lateinit var vb: StudyRecordFragmentBinding
    private var recordType = RECORD_TYPE_STUDY
    private var span11 = 0
    /**
     * Filled in place by getRecords and handed to each new RecordAdapter, so the adapter always
     * shows whatever this list holds.
     */
    private var recordList = ArrayList<CourseRecordBean>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = StudyRecordFragmentBinding.inflate(LayoutInflater.from(context), container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    override fun onResume() {
        // Reloads on every resume, so records are fetched again whenever the fragment comes back
        // to the foreground.
        getRecords()
        super.onResume()
    }

    /**
     * Returns this so it can be chained where the fragment is built.
     */
    fun setRecordType(type: Int): StudyRecordFragment {
        recordType = type
        return this
    }

    override fun onDestroy() {
        getMainJob().cancel()
        super.onDestroy()
    }

    private fun getRecords() {
        getMainScope().launch {
            // The buy path uses a blocking Retrofit execute(), so both branches run on the IO
            // dispatcher and only the result comes back to the main thread.
            val records = withContext(Dispatchers.IO) {
                if (recordType == RECORD_TYPE_BUY) {
                    getBuyRecord()
                } else {
                    getStudyRecord()
                }
            }
            // Clear then addAll keeps the same list object and replaces all of its contents rather
            // than appending.
            recordList.clear()
            recordList.addAll(records)
            // Two rows scrolled sideways, so for example five records fill three columns, with the
            // last column holding one item.
            vb.recordsRecyclerView.layoutManager = GridLayoutManager(activity, 2, RecyclerView.HORIZONTAL, false)
            vb.recordsRecyclerView.adapter = RecordAdapter(recordList)
            vb.recordsRecyclerView.setVisibleOrGone(recordList.isNotEmpty())
            vb.noDataView.setVisibleOrGone(recordList.isEmpty())
            vb.noDataView.setType(recordType)
        }
    }

    private fun getBuyRecord(): List<CourseRecordBean> {
        return try {
            // Any null along the call chain, or any thrown exception, yields an empty list, which
            // leads to the no-data view.
            ApiHelper.getInstance().createService(PageLearnApiService::class.java).getBuyRecords(DataHelper.getUserId(), "v5")?.execute()?.body()?.data ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    private fun getStudyRecord(): List<CourseRecordBean> = CourseCacheHelper.getStudyRecords()

    private fun initView() {
        if (recordType == RECORD_TYPE_BUY) {
            vb.titleIconIv.setImageResource(R.drawable.buy_record_icon)
        } else {
            vb.titleIconIv.setImageResource(R.drawable.study_record_icon)
        }
    }

    private fun initData() {

    }

    inner class RecordAdapter(content: MutableList<CourseRecordBean>) : BaseQuickAdapter<CourseRecordBean,BaseViewHolder>(R.layout.course_record_item, content) {
        private var radius13 = 0

        override fun convert(helper: BaseViewHolder, item: CourseRecordBean) {
            // The corner radius is resolved on the first bind and reused for every later item of
            // this adapter.
            if (radius13 == 0) {
                radius13 = context.resources.getDimensionPixelOffset(R.dimen.dp_13)
            }
            helper.setText(R.id.course_tv, item.title)
            val ivCourse = helper.getView<ImageView>(R.id.course_cover_iv)
            GlideUtil.loadImg(context, item.iconUrl, ivCourse, R.drawable.dft_cover, radius13)
            helper.setText(R.id.course_progress_tv, "学习至第${item.chapterIndex}集")
            // The progress line is shown only for study records whose resourceType is 1; every buy
            // record hides it.
            helper.setGone(
                R.id.course_progress_tv,
                recordType != RECORD_TYPE_STUDY || item.resourceType != 1
            )
            helper.itemView.setOnClickListener {
                // Clicks do nothing if the fragment is no longer attached to an activity.
                activity?.apply {
                    // videoType 3 items open the expand screens; all other items are handled by
                    // HomePageClickHelper.
                    if (item.videoType == 3) {
                        if (recordType == RECORD_TYPE_BUY) {
                            PageRouter.ActivityJumper(this, ExpandDetailsActivity::class.java).withParam(
                                "data",
                                ExpandCategory(0, "", item.resourceId ?: "", item.title ?: "", item.bundleId ?: "", "")
                            ).jump(true)
                        } else {
                            // Either id passing checkResLockState opens details with the full
                            // record attached; a null id is checked as an empty string.
                            if (CourseCacheHelper.checkResLockState(item.bundleId ?: "") || CourseCacheHelper.checkResLockState(item.resourceId ?: "")) {
                                PageRouter.ActivityJumper(this, ExpandDetailsActivity::class.java)
                                    .withParam("data_more_1", true)
                                    .withParam("data_more_2", item)
                                    .withParam("data", ExpandCategory(0, "", item.resourceId ?: "", item.title ?: "", item.bundleId ?: "", ""))
                                    .jump(true)
                            } else {
                                // Study records whose ids both fail the lock check go to
                                // ExpandThinkActivity instead of the details screen.
                                PageRouter.openActivity(this, ExpandThinkActivity::class.java)
                            }
                        }
                    } else {
                        HomePageClickHelper.onRecordItemClick(this, item)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Any value other than RECORD_TYPE_BUY loads study records from the cache.
         */
        const val RECORD_TYPE_STUDY = 0
        const val RECORD_TYPE_BUY = 1
    }

}
