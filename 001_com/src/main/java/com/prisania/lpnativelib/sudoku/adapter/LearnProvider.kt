/*
 * Binds learn rows: for LearnData it sets the title and loads a cover rounded by the dp_5
 * dimension, then shows or hides the lock icon from the parent VideoData's checkLock().
 */
package com.prisania.lpnativelib.sudoku.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.sudoku.bean.DetailChild
import com.prisania.lpnativelib.sudoku.bean.LEARN_TYPE
import com.prisania.lpnativelib.sudoku.bean.LearnData
import com.prisania.lpnativelib.util.GlideUtil

class LearnProvider : BaseItemProvider<DetailChild>() {
    override val itemViewType: Int = LEARN_TYPE

    override val layoutId: Int = R.layout.item_expand_details_learn

    override fun convert(helper: BaseViewHolder, item: DetailChild) {
        if (item is LearnData) {
            helper.setText(R.id.tv_title, item.title)
            GlideUtil.loadImg(
                context, 
                item.coverUrl, 
                helper.getView<ImageView>(R.id.iv_cover), 
                round = context.resources.getDimensionPixelSize(R.dimen.dp_5)
            )
        }
        // Runs for any item, not just LearnData; both branches set visibility explicitly, so a
        // recycled holder does not keep the previous row's lock state.
        if (item.parent.checkLock()) {
            helper.setGone(R.id.iv_lock, true)
        } else {
            helper.setVisible(R.id.iv_lock, true)
        }
    }
}
