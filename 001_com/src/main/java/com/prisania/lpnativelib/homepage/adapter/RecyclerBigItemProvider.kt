/*
 * Binds TYPE_BIG_ALL rows: it rounds the row background by the item's normItemPosition through
 * ProviderHelper, then fills the single SingleItemView with detailItemTop.
 */
package com.prisania.lpnativelib.homepage.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.common.roundview.RoundLinearLayout
import com.prisania.lpnativelib.homepage.bean.RecyclerItemBean
import com.prisania.lpnativelib.homepage.enums.ItemType
import com.prisania.lpnativelib.homepage.view.SingleItemView

class RecyclerBigItemProvider : BaseItemProvider<RecyclerItemBean>() {

    /**
     * Must equal the typeId the multi adapter returns for an item, or this provider is never
     * picked.
     */
    override val itemViewType: Int get() = ItemType.TYPE_BIG_ALL.typeId

    override val layoutId: Int get() = R.layout.main_res_list_type_big

    override fun convert(helper: BaseViewHolder, item: RecyclerItemBean) {
        val roundView = helper.getView<RoundLinearLayout>(R.id.round_linear_lay)
        //设置圆角
        ProviderHelper.refreshBgView(item.normItemPosition, roundView)

        helper.getView<SingleItemView>(R.id.img_1).refreshView(item.detailItemTop)
    }
}
