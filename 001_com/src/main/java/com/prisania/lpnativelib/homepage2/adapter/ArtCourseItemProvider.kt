/*
 * Binds one art-course row by loading the course's tag, banner and season images into the row and
 * posting a HomeArtClick event when the row is tapped. The adapter sends a row here when the row's
 * type index equals TYPE_ART_COURSE's index.
 */
package com.prisania.lpnativelib.homepage2.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.homepage2.bean.RecyclerItemBeanV2
import com.prisania.lpnativelib.homepage2.enums.ItemTypeV2
import com.prisania.lpnativelib.homepage2.event.HomeArtClick
import com.prisania.lpnativelib.util.GlideUtil
import org.greenrobot.eventbus.EventBus

class ArtCourseItemProvider: BaseItemProvider<RecyclerItemBeanV2>() {
    override val itemViewType: Int
        get() = ItemTypeV2.TYPE_ART_COURSE.index
    override val layoutId: Int
        get() = R.layout.home_recyler_art_curse_item

    override fun convert(helper: BaseViewHolder, item: RecyclerItemBeanV2) {
        // An item without a courseWrapper returns before any view is touched, so a recycled row
        // keeps whatever its previous item left in it.
        if(item.courseWrapper == null) {
            return
        }
        val ivTag = helper.getView<ImageView>(R.id.iv_tag)
        // A null or empty tag hides the badge and skips loading an image for it.
        if(item.courseWrapper!!.tag.isNullOrEmpty()){
            ivTag.visibility = View.GONE
        }else{
            GlideUtil.loadImg(context, item.courseWrapper!!.tag, helper.getView(R.id.iv_tag))
            ivTag.visibility = View.VISIBLE
        }
        GlideUtil.loadImg(context, item.courseWrapper!!.banner, helper.getView(R.id.iv_bg))
        Glide.with(context).load(item.courseWrapper!!.season).into(helper.getView<ImageView>(R.id.iv_btn))

        helper.itemView.setOnClickListener {
            // The ids are read from the captured item at tap time, not at bind time.
            EventBus.getDefault().post(HomeArtClick(item.courseWrapper!!.resourceId, item.courseWrapper!!.bundleId!!))
        }
    }
}
