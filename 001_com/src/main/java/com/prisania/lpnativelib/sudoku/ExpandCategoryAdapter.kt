/*
 * Binds each ExpandCategory to a row: image from headUrl, title, course count, a hidden lock icon
 * and a start button with a fixed background colour.
 */
package com.prisania.lpnativelib.sudoku

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.common.roundview.RoundTextView
import com.prisania.lpnativelib.sudoku.bean.ExpandCategory
import com.prisania.lpnativelib.util.GlideUtil

class ExpandCategoryAdapter(layoutId: Int) : BaseQuickAdapter<ExpandCategory, BaseViewHolder>(layoutId) {

    override fun convert(holder: BaseViewHolder, item: ExpandCategory) {
        GlideUtil.loadImg(context, item.headUrl, holder.getView(R.id.iv_icon))
        holder.setText(R.id.tv_name, item.title).setText(R.id.tv_count, "共" + item.courseCount + "节")
        holder.setGone(R.id.iv_lock, true)
        holder.getView<RoundTextView>(R.id.tv_start).delegate.setBackgroundColor(Color.parseColor("#26A3FF"))
        // The start button forwards taps as item-child clicks with the row's current
        // layoutPosition, so the adapter's child-click listener receives them.
        holder.getView<View>(R.id.tv_start).setOnClickListener { setOnItemChildClick(it, holder.layoutPosition) }
    }
}
