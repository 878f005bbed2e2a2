/*
 * Binds the purchase-records card with at most the first two entries of recordsListV2. An empty
 * list swaps in a BUY-type empty view instead. Taps on the empty view and on the expand view each
 * post an EventBus event, and nothing is changed on the item itself.
 */
package com.prisania.lpnativelib.homepage2.adapter

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.homepage2.bean.RecyclerItemBeanV2
import com.prisania.lpnativelib.homepage2.enums.ItemTypeV2
import com.prisania.lpnativelib.homepage2.event.HomeBagEmptyClickEvent
import com.prisania.lpnativelib.homepage2.event.HomeBagMoreClickEvent
import com.prisania.lpnativelib.homepage2.view.BagNoDataView
import com.prisania.lpnativelib.homepage2.view.BagRecordItemView
import com.prisania.lpnativelib.util.fastClick
import com.prisania.lpnativelib.util.setVisibleOrGone
import org.greenrobot.eventbus.EventBus

class PurchaseRecordItemProvider : BaseItemProvider<RecyclerItemBeanV2>() {
    override val itemViewType: Int
        get() = ItemTypeV2.TYPE_BUY_RECORDS.index
    override val layoutId: Int
        get() = R.layout.home_bag_container_view_v2

    override fun convert(helper: BaseViewHolder, item: RecyclerItemBeanV2) {
        helper.setImageResource(R.id.bag_tag_view, R.drawable.tag_purchase_records)
        val itemView1 = helper.getView<BagRecordItemView>(R.id.record_item_1)
        val itemView2 = helper.getView<BagRecordItemView>(R.id.record_item_2)
        val noDataView = helper.getView<BagNoDataView>(R.id.no_data_view)
        val expandView = helper.getView<View>(R.id.home_records_expand_view)
        val list = item.recordsListV2
        // Only indexes 0 and 1 are bound, so any later entries are never shown in this card.
        if(list.size > 1){
            //item2
            itemView2.setData(itemViewType, list[1])
        }
        if(list.size > 0){
            itemView1.setData(itemViewType, list[0])
        }
        itemView1.setVisibleOrGone(list.isNotEmpty())
        // The second slot's visibility follows the list size: 0 gives GONE, 1 gives INVISIBLE and
        // 2 or more gives VISIBLE. With one record, INVISIBLE keeps the slot's layout space while
        // hiding whatever it held before.
        if(list.size == 0){
            itemView2.visibility = View.GONE
        }else if (list.size == 1) {
            itemView2.visibility = View.INVISIBLE
        }else{
            itemView2.visibility = View.VISIBLE
        }
        // The empty view is always set to BUY here, and the same type is sent in its click event.
        noDataView.setNoDataType(BagNoDataView.NoDataType.BUY)
        noDataView.setVisibleOrGone(list.isEmpty())
        noDataView.fastClick(1000){
            EventBus.getDefault().post(HomeBagEmptyClickEvent(BagNoDataView.NoDataType.BUY))
        }
        expandView.fastClick(1000){
            // Here itemViewType is TYPE_BUY_RECORDS.index, which lets the receiver tell which
            // card's expand view was tapped.
            EventBus.getDefault().post(HomeBagMoreClickEvent(this.itemViewType))
        }
    }


}
