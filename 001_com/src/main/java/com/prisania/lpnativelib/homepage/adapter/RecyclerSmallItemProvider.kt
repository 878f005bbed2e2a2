/*
 * Binds TYPE_NORMAL rows with the same steps as the big and horizontal providers but with its own
 * layout. Corners and padding come from normItemPosition, then detailItemTop goes into img_1 and
 * detailItemBottom into img_2.
 */
package com.prisania.lpnativelib.homepage.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.common.roundview.RoundLinearLayout
import com.prisania.lpnativelib.homepage.bean.RecyclerItemBean
import com.prisania.lpnativelib.homepage.enums.ItemType
import com.prisania.lpnativelib.homepage.view.SingleItemView

class RecyclerSmallItemProvider : BaseItemProvider<RecyclerItemBean>() {

    override val itemViewType: Int get() = ItemType.TYPE_NORMAL.typeId//上下两个小的item

    override val layoutId: Int get() = R.layout.main_res_list_type_1

    override fun convert(helper: BaseViewHolder, item: RecyclerItemBean) {
        val roundView = helper.getView<RoundLinearLayout>(R.id.round_linear_lay)
        //设置圆角
        ProviderHelper.refreshBgView(item.normItemPosition, roundView)

        helper.getView<SingleItemView>(R.id.img_1).refreshView(item.detailItemTop)
        helper.getView<SingleItemView>(R.id.img_2).refreshView(item.detailItemBottom)
    }
}
