package com.prisania.lpnativelib.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item offsets from a lambda that gets the rect to fill and the item's adapter position. A view
 * without a position (being removed) gets none, so the lambda may look the item up.
 */
class MarginDecoration(private val block: (outRect: Rect, position: Int) -> Unit) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION) {
            block(outRect, position)
        }
    }
}
