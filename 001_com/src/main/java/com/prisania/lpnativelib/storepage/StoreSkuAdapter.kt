/*
 * Binds each EntitySku to a grid cell: a cover image with rounded top corners, the title, and a
 * price line. The price line shows the current price styled, then a gap, then the original price
 * struck through. Clicking the cell calls the owning EntityStoreActivity's jumpWeb, but only when
 * webUrl is non-empty. Views are recycled, so convert sets every view on each bind.
 */
package com.prisania.lpnativelib.storepage

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.storepage.bean.EntitySku
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.appendSpace
import com.prisania.lpnativelib.util.fastClick

import java.text.DecimalFormat

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class StoreSkuAdapter(private val activity: EntityStoreActivity,layoutResId: Int) :
    BaseQuickAdapter<EntitySku,BaseViewHolder>(layoutResId) {

    /**
     * Lazy because context is only available once the adapter is attached to a RecyclerView.
     */
    val roundSize: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.dp_12)
    }

    override fun convert(holder: BaseViewHolder, item: EntitySku) {
        GlideUtil.loadImg(context, item.headUrl, holder.getView(R.id.iv_cover), 0, roundSize, null)


        // Glide cancels an earlier request on the same ImageView. This centre-cropped request,
        // with only the top corners rounded, is the one that ends up shown.
        Glide.with(context).load(item.headUrl)
            .apply(
                RequestOptions().centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(RoundedCornersTransformation(roundSize, 0, RoundedCornersTransformation.CornerType.TOP))
            ).into(holder.getView<ImageView>(R.id.iv_cover))

        val priceSpan = SpannableStringBuilder()
        // 货币符号：强调色
        val yuanColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent))
        // Each span records the length before its append and ends at the new length, so it styles
        // only the text just appended.
        val yuanStart = priceSpan.length
        priceSpan.append("¥")
        priceSpan.setSpan(yuanColorSpan, yuanStart, priceSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 现价：强调色、放大、加粗
        val priceColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent))
        val colorStart = priceSpan.length
        val priceSizeSpan = AbsoluteSizeSpan(
            context.resources.getDimension(R.dimen.sp_18).toInt()
        )
        val sizeStart = priceSpan.length
        val priceBoldSpan = StyleSpan(Typeface.BOLD)
        val boldStart = priceSpan.length
        // The "0.00" pattern always gives two decimals: 12.5 becomes "12.50", so the line reads
        // "¥12.50", then a gap, then "¥19.90" struck through for an original price of 19.9.
        priceSpan.append("${DecimalFormat("0.00").format(item.price)}")
        priceSpan.setSpan(priceBoldSpan, boldStart, priceSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        priceSpan.setSpan(priceSizeSpan, sizeStart, priceSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        priceSpan.setSpan(priceColorSpan, colorStart, priceSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        priceSpan.appendSpace(context.resources.getDimensionPixelSize(R.dimen.dp_6))

        // 原价：删除线
        val strikeSpan = StrikethroughSpan()
        val strikeStart = priceSpan.length
        priceSpan.append("¥${DecimalFormat("0.00").format(item.originalPrice)}")
        priceSpan.setSpan(strikeSpan, strikeStart, priceSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        holder.setText(R.id.tv_title, item.productName)
            .setText(R.id.tv_price, SpannedString(priceSpan))
        holder.itemView.fastClick(1000) {
            // isEmpty is true for null as well, so the !! is only reached with a non-empty URL.
            if(!TextUtils.isEmpty(item.webUrl)){
                activity.jumpWeb(item.webUrl!!)
            }
        }
    }

}
