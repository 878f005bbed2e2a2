/*
 * Binds sub-SKU cards from SkuAdapterItemBean items, showing each title and cover. The row at
 * currentSelection gets a tinted background and a dp_1 stroke. onCheckChange stores the new
 * position and rebinds every row, so the previous selection loses its stroke. The tag_pay_rtv view
 * follows VipStateHelper's result for the referenceProductId unless goodsSkuType is 1.
 */
package com.prisania.lpnativelib.storepage.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.common.roundview.RoundLinearLayout
import com.prisania.lpnativelib.helper.VipStateHelper
import com.prisania.lpnativelib.util.GlideUtil

class SubSkuRecyclerAdapter(dataList: MutableList<SkuAdapterItemBean>) : BaseQuickAdapter<SkuAdapterItemBean, BaseViewHolder>(
    R.layout.store_sub_sku_item, dataList
) {
    /**
     * -1 matches no layout position, so no card is selected until onCheckChange runs.
     */
    private var currentSelection = -1
    override fun convert(holder: BaseViewHolder, data: SkuAdapterItemBean) {
        val goodInfo = data.goodInfo
        holder.setText(R.id.sub_sku_title_tv,goodInfo.titleText)
        val subSkuCoverIv = holder.getView<ImageView>(R.id.sub_sku_cover_iv)
        val view = holder.getView<RoundLinearLayout>(R.id.sub_sku_round_lay)
        GlideUtil.loadImg(context,goodInfo.goodsDetailHeadImg.orEmpty(),subSkuCoverIv,R.drawable.dft_cover)
        if (holder.layoutPosition == currentSelection){
            view.delegate.backgroundColor = Color.parseColor("#FFEADD")
            view.delegate.setStrokeWidth(context.resources.getDimensionPixelOffset(R.dimen.dp_1))
        }else{
            view.delegate.backgroundColor = Color.parseColor("#EFF0F2")
            view.delegate.setStrokeWidth(context.resources.getDimensionPixelOffset(R.dimen.dp_0))
        }
        val buyState = VipStateHelper.checkStoreMainSkuState(goodInfo.referenceProductId.orEmpty())
        // For other types, a false buy state makes the tag invisible but keeps its space, while
        // type 1 removes it entirely with setGone.
        if (goodInfo.goodsSkuType != 1){
            holder.setVisible(R.id.tag_pay_rtv,buyState)
        }else{
            holder.setGone(R.id.tag_pay_rtv,true)
        }
    }

    fun onCheckChange(position: Int) {
        currentSelection = position
        notifyDataSetChanged()
    }



}
