/*
 * Binds SkuInfoBean rows into the product list and highlights the one row whose layout position
 * equals currentSelectPosition. Callers move the highlight with setCurrentSelectPosition and read
 * it with getCurrentSelection. The setter does not rebind rows, so a notify call must follow it.
 * Each bind sets every color, scale and visibility in both branches because holders are recycled.
 */
package com.prisania.lpnativelib.storepage.adapter

import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.common.roundview.RoundLinearLayout
import com.prisania.lpnativelib.common.roundview.RoundTextView
import com.prisania.lpnativelib.storepage.bean.SkuInfoBean
import com.prisania.lpnativelib.storepage.enum_.PackageType
import com.prisania.lpnativelib.util.FormatUtil

class SkuListAdapter : BaseQuickAdapter<SkuInfoBean, BaseViewHolder>(R.layout.payment_product_item_v2) {
    /**
     * Starts at 0, so the first row is highlighted until a caller changes it.
     */
    private var currentSelectPosition = 0
    override fun convert(holder: BaseViewHolder, item: SkuInfoBean) {
        holder.setText(R.id.goods_name, item.skuTitle)
        // A literal "-n" in the subtitle becomes a line break, and a null subtitle stays null.
        holder.setText(R.id.goods_des_tv, item.skuSubTitle?.replace("-n","\n"))
        val numberFormatter = FormatUtil.getNumberFormatter(2, false)
        // A null currency symbol adds no prefix, so only the formatted price shows.
        holder.setText(R.id.goods_price_tv, (item.currencySymbol ?: "") + numberFormatter.format(item.skuPrice))
        val roundTextView: RoundTextView = holder.getView(R.id.goods_name)
        val goodsDesView = holder.getView<TextView>(R.id.goods_des_tv)
        val goodsRoundLayout: RoundLinearLayout = holder.getView(R.id.goods_lay)
        // getTxtSize picks the text size from the title's length, and a null title counts as
        // empty.
        roundTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTxtSize(item.skuTitle ?: "").toFloat())
        if (item.isInActivity) {
            holder.setGone(R.id.discount_icon_view, false)
            // A null goodsInfoFromUnity never equals the Ola index, so it falls through to
            // discount_type1.
            if(item.goodsInfoFromUnity?.packageType == PackageType.Ola.typeIndex){
                holder.setImageResource(R.id.discount_icon_view,R.drawable.discount_type2)
            }else{
                holder.setImageResource(R.id.discount_icon_view,R.drawable.discount_type1)
            }
        } else {
            holder.setGone(R.id.discount_icon_view, true)
        }
        if (holder.layoutPosition == currentSelectPosition) {
            // A recommended SKU keeps the same title background whether selected or not, so only
            // the layout color, description color and scale mark its selection.
            if (isRecommendSku(item.goodsType)) {
                roundTextView.delegate.backgroundColor = Color.parseColor("#FF8C05")
                goodsRoundLayout.delegate.backgroundColor = Color.parseColor("#e5711c")
            } else {
                roundTextView.delegate.backgroundColor = Color.parseColor("#008FFF")
                goodsRoundLayout.delegate.backgroundColor = Color.parseColor("#3f64d7")
            }
            goodsDesView.setTextColor(Color.parseColor("#000000"))
            // The selected row grows to 1.08 over 200 ms. The else branch animates back to 1.0 so
            // that a recycled holder doesn't stay enlarged.
            ViewCompat.animate(holder.itemView).setDuration(200).scaleX(1.08f).scaleY(1.08f).start()
        } else {
            goodsRoundLayout.delegate.backgroundColor = Color.parseColor("#F1F3F9")
            if (isRecommendSku(item.goodsType)) {
                roundTextView.delegate.backgroundColor = Color.parseColor("#FF8C05")
            } else {
                roundTextView.delegate.backgroundColor = Color.parseColor("#45BBFF")
            }
            goodsDesView.setTextColor(Color.parseColor("#909090"))
            ViewCompat.animate(holder.itemView).setDuration(200).scaleX(1.0f).scaleY(1.0f).start()
        }
    }

    /**
     * Buckets by length: 9 or more characters uses dp_10, 7–8 uses dp_14, 5–6 uses dp_15, and
     * anything shorter uses dp_18. For example, "Premium" (7 characters) gets dp_14.
     */
    private fun getTxtSize(txtContent: String): Int {
        val length = txtContent.length
        return if (length >= 9) {
            context.resources.getDimensionPixelOffset(R.dimen.dp_10)
        } else if (length >= 7) {
            context.resources.getDimensionPixelOffset(R.dimen.dp_14)
        } else if (length >= 5) {
            context.resources.getDimensionPixelOffset(R.dimen.dp_15)
        } else {
            context.resources.getDimensionPixelOffset(R.dimen.dp_18)
        }
    }

    fun getCurrentSelection(): Int {
        return currentSelectPosition
    }

    /**
     * Only the exact string "1" counts as recommended, so null or any other value gives false.
     */
    private fun isRecommendSku(type: String?): Boolean {
        return "1" == type
    }

    fun setCurrentSelectPosition(position: Int) {
        currentSelectPosition = position
    }
}
