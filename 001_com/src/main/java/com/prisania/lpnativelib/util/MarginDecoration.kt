/*
 * Passes each item's offset rect and adapter position to a caller-supplied block.
 */
package com.prisania.lpnativelib.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the caller set each item's offsets from its adapter position.
 */
class MarginDecoration(private val block: (outRect: Rect, position: Int) -> Unit) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as ones being removed, are skipped, so the block
        // never sees NO_POSITION.
        if (position != RecyclerView.NO_POSITION) {
            block(outRect, position)
        }
    }
}
