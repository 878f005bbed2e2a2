/*
 * Binds cover rows in the details list: registered under COVER_TYPE with the cover layout, it
 * fills the title text and loads the cover image through GlideUtil.
 */
package com.prisania.lpnativelib.sudoku.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.sudoku.bean.COVER_TYPE
import com.prisania.lpnativelib.sudoku.bean.CoverData
import com.prisania.lpnativelib.sudoku.bean.DetailChild
import com.prisania.lpnativelib.util.GlideUtil

class CoverProvider : BaseItemProvider<DetailChild>() {
    override val itemViewType: Int = COVER_TYPE

    override val layoutId: Int = R.layout.item_expand_details_cover

    override fun convert(helper: BaseViewHolder, item: DetailChild) {
        // Items of other DetailChild subtypes are left unbound, since only CoverData carries title
        // and coverUrl.
        if (item is CoverData) {
            helper.setText(R.id.tv_title, item.title)
            GlideUtil.loadImg(context, item.coverUrl, helper.getView<ImageView>(R.id.iv_cover))
        }
    }
}
