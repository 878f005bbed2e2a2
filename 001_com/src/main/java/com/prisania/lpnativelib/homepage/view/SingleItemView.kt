/*
 * A card view that binds one LpResInfoDetail: corner tag icons, a rounded cover image, a title,
 * and a video badge. Clicking it posts an ItemClickEvent carrying the bound data on the default
 * EventBus. refreshView must be called to fill the card, because initView sets nothing.
 */
package com.prisania.lpnativelib.homepage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.databinding.MainResSingleItemViewBinding
import com.prisania.lpnativelib.homepage.event.ItemClickEvent
import com.prisania.lpnativelib.homepage.model.LpResInfoDetail
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.setVisibleOrGone
import com.prisania.lpnativelib.util.setVisibleOrInvisible

import org.greenrobot.eventbus.EventBus

class SingleItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val bd = MainResSingleItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initView()
    }

    fun initView() {

    }

    /**
     * A null data argument skips all binding and only makes the view invisible, which keeps its
     * layout space.
     */
    fun refreshView(data: LpResInfoDetail?) {
        data?.apply {
            // Takes the first entry of the leftTop list, or an empty string when the list is null
            // or empty; the empty string then maps to resource 0 in findTagRes.
            val leftT = category?.leftTop?.let {
                if (it.isNotEmpty()) it[0] else ""
            } ?: ""
            val rightT = category?.rightTop?.let {
                if (it.isNotEmpty()) it[0] else ""
            } ?: ""

            // setImageResource(0) clears the icon, so an unmatched tag shows nothing.
            bd.itemTagTl.setImageResource(findTagRes(leftT))
            bd.itemTagTr.setImageResource(findTagRes(rightT))

            val r = context.resources.getDimensionPixelSize(R.dimen.dp_15)
            //去学习
            if ("lp_go_to_learn" == resourceId) {
                GlideUtil.loadImg(
                    context, R.drawable.start_learn, bd.coverImgView, round = r
                )
                bd.itemNameRtv.setVisibleOrGone(false)
            } else {
                // A null iconUrl is passed as an empty string, and dft_cover is the placeholder
                // image.
                GlideUtil.loadImg(
                    context, iconUrl ?: "", bd.coverImgView, R.drawable.dft_cover, r
                )
                bd.itemNameRtv.setVisibleOrGone(true)
            }
            // The video badge is visible only when resourceType is 1.
            bd.tagVideo.setVisibleOrGone(this.resourceType == 1)
            bd.itemNameRtv.text = title

            // Inside apply, this is the data object, so the event carries the LpResInfoDetail.
            // Each refresh replaces the previous click listener.
            setOnClickListener {
                EventBus.getDefault().post(ItemClickEvent(this))
            }
        }

        setVisibleOrInvisible(data != null)
    }

    /**
     * Maps a tag string to a drawable, or 0 for no icon. The free and vip tags appear only for
     * users who are not VIP; for VIP users they return 0.
     */
    private fun findTagRes(tag: String): Int {
        return when (tag) {
            "热门" -> {
                R.drawable.tag_dr_hot
            }

            "免费" -> {
                if (!DataHelper.isUserVip()) R.drawable.tag_free
                else 0
            }

            "vip" -> {
                if (!DataHelper.isUserVip()) R.drawable.tag_vip
                else 0
            }

            "博士推荐" -> {
                R.drawable.tag_dr_suggest
            }

            "NEW" -> {
                R.drawable.lp_tag_new
            }

            else -> {
                0
            }
        }
    }
}
