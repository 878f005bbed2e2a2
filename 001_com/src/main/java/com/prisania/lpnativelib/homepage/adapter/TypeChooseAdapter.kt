/*
 * Lists type cards whose icon shows whether each is selected. The adapter keeps one selected
 * index, onSelectionChange moves it, and convert asks TypeChooseHelper for the matching icon.
 */
package com.prisania.lpnativelib.homepage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.homepage.bean.TypeChooseBean
import com.prisania.lpnativelib.homepage.helper.TypeChooseHelper
import com.prisania.lpnativelib.util.dip2px

class TypeChooseAdapter(data: MutableList<TypeChooseBean>?) :
    BaseQuickAdapter<TypeChooseBean, BaseViewHolder>(R.layout.card_lay, data) {

    /**
     * Starts at 0, so the first card shows as selected before any change is reported.
     */
    private var currentSelection: Int = 0

    private var roundRadius: Int = 0

    /**
     * 选择情况发生变化- 当前选中项变化
     */
    fun onSelectionChange(position: Int) {
        // Both rows are rebound so the old one drops its selected icon; choosing the same position
        // notifies it twice.
        val lastSelection = currentSelection
        currentSelection = position
        notifyItemChanged(lastSelection)
        notifyItemChanged(currentSelection)
    }

    override fun convert(holder: BaseViewHolder, item: TypeChooseBean) {
        if (roundRadius == 0) {
            roundRadius = dip2px(context, 20f)
        }
        // The holder's layout position is compared with the selected index to pick the icon.
        val index = holder.layoutPosition
        holder.setImageResource(
            R.id.type_icon,
            TypeChooseHelper.getCurrentIcon(item, index == currentSelection)
        )
    }
}
