/*
 * Binds the study-records card on the home list. It shows at most the first two CourseRecordBean
 * entries of recordsListV2 in two record rows, or a LEARN no-data view when the list is empty.
 * Taps are not handled here: they are posted on the default EventBus, so subscribers decide what
 * to open.
 */
package com.prisania.lpnativelib.homepage2.adapter

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.homepage2.bean.CourseRecordBean
import com.prisania.lpnativelib.homepage2.bean.RecyclerItemBeanV2
import com.prisania.lpnativelib.homepage2.enums.ItemTypeV2
import com.prisania.lpnativelib.homepage2.event.HomeBagEmptyClickEvent
import com.prisania.lpnativelib.homepage2.event.HomeBagMoreClickEvent
import com.prisania.lpnativelib.homepage2.view.BagNoDataView
import com.prisania.lpnativelib.homepage2.view.BagRecordItemView
import com.prisania.lpnativelib.util.fastClick
import com.prisania.lpnativelib.util.setVisibleOrGone
import org.greenrobot.eventbus.EventBus

class StudyRecordItemProvider : BaseItemProvider<RecyclerItemBeanV2>() {

    /**
     * The adapter picks this provider for items whose type equals this index. The same value is
     * passed to setData and sent in the more event.
     */
    override val itemViewType: Int
        get() = ItemTypeV2.TYPE_STUDY_RECORDS.index

    override val layoutId: Int
        get() = R.layout.home_bag_container_view_v2

    override fun convert(helper: BaseViewHolder, item: RecyclerItemBeanV2) {

        helper.setImageResource(R.id.bag_tag_view, R.drawable.tag_study_records)

        val recordItem1 = helper.getView<BagRecordItemView>(R.id.record_item_1)
        val recordItem2 = helper.getView<BagRecordItemView>(R.id.record_item_2)
        val noDataView = helper.getView<BagNoDataView>(R.id.no_data_view)
        val expandView = helper.getView<View>(R.id.home_records_expand_view)

        val recordList: List<CourseRecordBean> = item.recordsListV2

        //填充数据
        if (recordList.size > 1) {
            recordItem2.setData(itemViewType, recordList[1])
        }
        if (recordList.size > 0) {
            recordItem1.setData(itemViewType, recordList[0])
        }

        //如果有数据，第一条也不应该是 gone
        recordItem1.setVisibleOrGone(recordList.isNotEmpty())
        //如果数据大小是一，那就显示成INVISIBLE，第二条
        if (recordList.size == 0) {
            recordItem2.visibility = View.GONE
        } else if (recordList.size == 1) {
            recordItem2.visibility = View.INVISIBLE
        } else {
            recordItem2.visibility = View.VISIBLE
        }
        //如果为空，那就显示第一条无数据
        noDataView.setNoDataType(BagNoDataView.NoDataType.LEARN)
        noDataView.setVisibleOrGone(recordList.isEmpty())

        //单体点击、全体点击统一处理。
        noDataView.fastClick(1000) {
            EventBus.getDefault().post(HomeBagEmptyClickEvent(BagNoDataView.NoDataType.LEARN))
        }
        expandView.fastClick(1000) {
            EventBus.getDefault().post(HomeBagMoreClickEvent(itemViewType))
        }

    }


}
