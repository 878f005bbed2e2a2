/*
 * Binds the house row, which can show a ten-year card, a clock-in card or a house icon, each taken
 * from its own optional field of the row bean. The three blocks run in that order and each one
 * sets the visibility of all three areas, so when more than one field is non-null the last of them
 * decides what shows. The ten-year card opens its web link directly, while clock-in and house taps
 * are posted on the default EventBus. Both card buttons pulse with the same repeating scale
 * animation.
 */
package com.prisania.lpnativelib.homepage2.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.homepage2.bean.RecyclerItemBeanV2
import com.prisania.lpnativelib.homepage2.enums.ItemTypeV2
import com.prisania.lpnativelib.homepage2.event.HomeItemClickEvent
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.fastClick
import com.prisania.lpnativelib.util.gone
import com.prisania.lpnativelib.util.visible
import org.greenrobot.eventbus.EventBus

class RecyclerHouseItemProvider : BaseItemProvider<RecyclerItemBeanV2>(){
    override val itemViewType: Int
        get() = ItemTypeV2.TYPE_HOUSE.index

    override val layoutId: Int
        get() = R.layout.home_recycler_house_item

    override fun convert(helper: BaseViewHolder, item: RecyclerItemBeanV2) {
        val houseItemIcon = helper.getView<ImageView>(R.id.house_item_icon)
        val punchItemIcon = helper.getView<ImageView>(R.id.punch_item_icon)
        //十年之约
        item.tenYear?.let {
            GlideUtil.loadImg(context, it.iconUrl,helper.getView<ImageView>(R.id.ten_year_icon))
            val tenYearButton = helper.getView<ImageView>(R.id.ten_year_button)
            GlideUtil.loadImg(context, it.buttonUrl,tenYearButton)
            // Scales from 80% to full size around the view's centre over 750 ms, then reverses,
            // repeating forever, so one pulse in and out takes 1.5 s.
            val scaleAnimation = ScaleAnimation(
                0.8f, 1.0f, 0.8f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f
            )
            scaleAnimation.apply {
                duration = 750
                interpolator = LinearInterpolator()
                repeatMode = ScaleAnimation.REVERSE
                repeatCount = ScaleAnimation.INFINITE
            }
            tenYearButton.startAnimation(scaleAnimation)
            // The whole row, not just the button, opens webUrl with ACTION_VIEW; a failure to
            // start it, such as no app handling the link, is only printed.
            helper.itemView.fastClick(1000) { _ ->
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.webUrl)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            helper.getView<View>(R.id.layout_ten_year).visible()
            helper.getView<View>(R.id.layout_punch).gone()
            houseItemIcon.gone()
        }

        //打卡
        item.clockIn?.let { clockIn ->
            GlideUtil.loadImg(context, clockIn.iconBanner2 ?: "", punchItemIcon)
            punchItemIcon.fastClick(1000) {
                // Posts the clock-in bean itself rather than a HomeItemClickEvent.
                EventBus.getDefault().post(clockIn)
            }
            val punchItemBtn = helper.getView<ImageView>(R.id.punch_item_btn)
            GlideUtil.loadImg(context, clockIn.iconBanner1 ?: "", punchItemBtn)
            // Same pulse as the ten-year button: 0.8 to 1.0 about the centre, 750 ms each way,
            // reversing without end.
            val scaleAnimation = ScaleAnimation(
                    0.8f, 1.0f, 0.8f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF,
                    0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f
            )
            scaleAnimation.apply {
                duration = 750
                interpolator = LinearInterpolator()
                repeatMode = ScaleAnimation.REVERSE
                repeatCount = ScaleAnimation.INFINITE
            }
            punchItemBtn.startAnimation(scaleAnimation)

            helper.getView<View>(R.id.layout_punch).visible()
            houseItemIcon.gone()
            // Clears the row's click listener, so a row that also has ten-year data does not open
            // its link; taps go only to the clock-in icon.
            helper.itemView.setOnClickListener(null)
            helper.getView<View>(R.id.layout_ten_year).gone()
        }

        //慢游小屋
        item.courseWrapper?.let { wrapper ->
            GlideUtil.loadImg(context, wrapper.banner ?: "", houseItemIcon)
            houseItemIcon.fastClick(1000) {
                // Only the first flag is true and every string is empty, unlike course taps, which
                // post with the first flag false.
                EventBus.getDefault().post(HomeItemClickEvent(true, false, "", "", "", false))
            }
            houseItemIcon.visible()
            // As in the clock-in block, the row itself gets no click listener; only the house icon
            // handles taps.
            helper.itemView.setOnClickListener(null)
            helper.getView<View>(R.id.layout_punch).gone()
            helper.getView<View>(R.id.layout_ten_year).gone()
        }
    }
}
