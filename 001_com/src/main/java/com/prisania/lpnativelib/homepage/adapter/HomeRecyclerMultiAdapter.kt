/*
 * Shows home list rows through four item providers: getItemType returns each item's
 * itemType.typeId, and the library binds the row with the provider whose itemViewType equals that
 * id.
 */
package com.prisania.lpnativelib.homepage.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.prisania.lpnativelib.homepage.bean.RecyclerItemBean

class HomeRecyclerMultiAdapter(data: MutableList<RecyclerItemBean>?) :
    BaseProviderMultiAdapter<RecyclerItemBean>(data) {

    init {
        addItemProvider(RecyclerHeaderItemProvider())//标题
        addItemProvider(RecyclerSmallItemProvider())//item-1
        addItemProvider(RecyclerBigItemProvider())
        addItemProvider(RecyclerMiddleItemProvider())//item-横向
    }

    override fun getItemType(data: List<RecyclerItemBean>, position: Int): Int {
        return data[position].itemType.typeId
    }
}
