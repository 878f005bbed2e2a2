/*
 * Binds TYPE_HEADER rows by writing categoryName into the title text and using categoryHeaderBg as
 * the background resource of the header image. Unlike the other providers, it does no corner
 * shaping.
 */
package com.prisania.lpnativelib.homepage.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.homepage.bean.RecyclerItemBean
import com.prisania.lpnativelib.homepage.enums.ItemType

class RecyclerHeaderItemProvider : BaseItemProvider<RecyclerItemBean>() {

    override val itemViewType: Int get() = ItemType.TYPE_HEADER.typeId//标题

    override val layoutId: Int get() = R.layout.res_list_header

    override fun convert(helper: BaseViewHolder, item: RecyclerItemBean) {

        helper.setText(R.id.header_name_tv, item.categoryName)
        helper.setBackgroundResource(R.id.header_bg_iv, item.categoryHeaderBg)
    }
}
