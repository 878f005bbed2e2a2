/*
 * Binds practice rows: for PracticeData it fills the title and difficulty, loads a cover rounded
 * by the dp_5 dimension, and then toggles the lock icon from the parent VideoData's checkLock().
 */
package com.prisania.lpnativelib.sudoku.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.sudoku.bean.DetailChild
import com.prisania.lpnativelib.sudoku.bean.PRACTICE_TYPE
import com.prisania.lpnativelib.sudoku.bean.PracticeData
import com.prisania.lpnativelib.util.GlideUtil

class PracticeProvider : BaseItemProvider<DetailChild>() {
    override val itemViewType: Int = PRACTICE_TYPE

    override val layoutId: Int = R.layout.item_expand_details_practice

    override fun convert(helper: BaseViewHolder, item: DetailChild) {
        if (item is PracticeData) {
            // The setters chain on the holder; the difficulty view is hidden when difficulty is
            // null or empty, so an empty value leaves only the title.
            helper
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_difficulty, item.difficulty.toString())
                .setGone(R.id.tv_difficulty, item.difficulty.isNullOrEmpty())
            GlideUtil.loadImg(
                context, 
                item.coverUrl, 
                helper.getView<ImageView>(R.id.iv_cover), 
                round = context.resources.getDimensionPixelSize(R.dimen.dp_5)
            )
        }

        // Both branches set the lock icon so a recycled holder is reset; this runs for every item
        // type.
        if (item.parent.checkLock()) {
            helper.setGone(R.id.iv_lock, true)
        } else {
            helper.setVisible(R.id.iv_lock, true)
        }
    }
}
