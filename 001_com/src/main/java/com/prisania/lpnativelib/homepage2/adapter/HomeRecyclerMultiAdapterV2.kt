/*
 * Lists the home screen's mixed rows by registering six item providers. Each row goes to the
 * provider whose itemViewType equals the row's type index.
 */
package com.prisania.lpnativelib.homepage2.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.prisania.lpnativelib.homepage2.bean.RecyclerItemBeanV2

class HomeRecyclerMultiAdapterV2(data: MutableList<RecyclerItemBeanV2>) : BaseProviderMultiAdapter<RecyclerItemBeanV2>(data) {
    init {
        addItemProvider(RecyclerBagItemProvider())
        addItemProvider(RecyclerCourseItemProvider())
        addItemProvider(RecyclerHouseItemProvider())
        addItemProvider(PurchaseRecordItemProvider())
        addItemProvider(StudyRecordItemProvider())
        addItemProvider(ArtCourseItemProvider())
    }

    override fun getItemType(data: List<RecyclerItemBeanV2>, position: Int): Int {
        // For example, a row whose type is TYPE_BAG returns TYPE_BAG.index and is bound by
        // RecyclerBagItemProvider.
        return data[position].type.index
    }
}
