/*
 * Binds the bag card in an expanded or a collapsed form, chosen by the item's mutable expand flag.
 * When expanded, the first two records fill two list views and a divider shows between them. When
 * collapsed, only the first list view is filled, with a single chosen record. Tapping the toggle
 * icon flips the flag and posts HomeBagExpandClickEvent, but this method does not rebind the row
 * itself.
 */
package com.prisania.lpnativelib.homepage2.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.homepage2.bean.HomeRecordWrapper
import com.prisania.lpnativelib.homepage2.bean.RecyclerItemBeanV2
import com.prisania.lpnativelib.homepage2.enums.ItemTypeV2
import com.prisania.lpnativelib.homepage2.event.HomeBagExpandClickEvent
import com.prisania.lpnativelib.homepage2.view.BagItemListView
import com.prisania.lpnativelib.util.setVisibleOrGone
import org.greenrobot.eventbus.EventBus

class RecyclerBagItemProvider: BaseItemProvider<RecyclerItemBeanV2>() {
    override val itemViewType: Int
        get() = ItemTypeV2.TYPE_BAG.index
    override val layoutId: Int
        get() = R.layout.home_bag_container_view

    override fun convert(helper: BaseViewHolder, item: RecyclerItemBeanV2) {
        // The icon shows the action a tap performs: collapse while the card is expanded, expand
        // while it is collapsed.
        if(item.expand){
            helper.setImageResource(R.id.home_records_expand_view, R.drawable.icon_collapse)
        }else{
            helper.setImageResource(R.id.home_records_expand_view, R.drawable.icon_expand)
        }
        val listView1 = helper.getView<BagItemListView>(R.id.bag_list_1)
        val listView2 = helper.getView<BagItemListView>(R.id.bag_list_2)
        val divider = helper.getView<ImageView>(R.id.home_bag_divider_view)
        divider.setVisibleOrGone(item.expand)
        listView2.setVisibleOrGone(item.expand)
        // show becomes true when any displayed record has resourceResponses, and it decides
        // whether the toggle icon stays visible.
        var show = false
        if(item.expand) {
            if(item.recordsList.size > 0){
                show = item.recordsList[0].resourceResponses.isNotEmpty()
                listView1.setRecordData(item.recordsList[0], item.expand)
            }
            if(item.recordsList.size > 1){
                show = show || item.recordsList[1].resourceResponses.isNotEmpty()
                listView2.setRecordData(item.recordsList[1], item.expand)
            }
        }else{
            // Record 0 is used, falling back to record 1 only when record 0 has no resources. For
            // example, if record 0 is empty and record 1 holds three resources, record 1 is shown
            // and show is true. An empty list uses a new HomeRecordWrapper.
            var record = HomeRecordWrapper()
            if(item.recordsList.size > 0){
                record = item.recordsList[0]
                if(item.recordsList[0].resourceResponses.isEmpty() && item.recordsList.size > 1){
                    record = item.recordsList[1]
                }
            }
            show = record.resourceResponses.isNotEmpty()
            listView1.setRecordData(record, item.expand)
        }
        // When show is false the toggle icon is set gone, so an empty card offers no expand.
        helper.setGone(R.id.home_records_expand_view, !show)
        helper.getView<ImageView>(R.id.home_records_expand_view).setOnClickListener {
            // The flag is changed on the shared item object, so the next bind of this row uses the
            // new state.
            item.expand = !item.expand
            EventBus.getDefault().post(HomeBagExpandClickEvent())
        }
    }
}
