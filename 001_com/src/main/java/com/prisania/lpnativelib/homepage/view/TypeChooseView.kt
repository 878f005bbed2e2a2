/*
 * A horizontal category selector that wraps a RecyclerView and TypeChooseAdapter over a shared
 * ArrayList. The view keeps the selected index in currentPosition and tells the adapter about
 * changes. A user click on a different item, or a call to checkItem, updates the selection and
 * reports the category id to OnTypeClickListener with scroll set to true. refreshTypeByIndex
 * updates the selection silently. Call setContentList before selecting, because the selection
 * indexes into the list it fills.
 */
package com.prisania.lpnativelib.homepage.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.prisania.lpnativelib.databinding.TypeChooseViewBinding
import com.prisania.lpnativelib.homepage.adapter.TypeChooseAdapter
import com.prisania.lpnativelib.homepage.bean.TypeChooseBean
import com.prisania.lpnativelib.util.dip2px

class TypeChooseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    fun interface OnTypeClickListener {
        fun onTypeClick(catId: Long, scroll: Boolean)
    }

    /**
     * Starts at 0, so refreshTypeByIndex(0) does nothing until the selection has moved elsewhere.
     */
    private var currentPosition = 0
    private var lis: OnTypeClickListener? = null
    private var typeBeanList = ArrayList<TypeChooseBean>()

    private lateinit var _binding: TypeChooseViewBinding
    private lateinit var typeAdapter: TypeChooseAdapter

    private var itemSpace = 0

    init {
        _binding = TypeChooseViewBinding.inflate(LayoutInflater.from(context), this, true)
        // The adapter holds the same list instance, which setContentList later mutates in place.
        typeAdapter = TypeChooseAdapter(typeBeanList)

        _binding.typeRv.adapter = typeAdapter
        typeAdapter.setOnItemClickListener { _, _, i ->

            if (currentPosition != i) {
                refreshTypeByIndex(i)
                lis?.onTypeClick(typeBeanList[i].categoryId, true)
            }
        }
        itemSpace = dip2px(context, 10f)
    }

    /**
     * Changes only the visual selection and never calls the listener, so callers can sync the view
     * to an outside scroll without feedback.
     */
    fun refreshTypeByIndex(index: Int) {
        if (currentPosition != index) {
            typeAdapter.onSelectionChange(index)
            currentPosition = index
        }
    }

    /**
     * Out-of-range positions are ignored. Unlike a click, this call notifies the listener even if
     * the position is already selected.
     */
    fun checkItem(position: Int) {
        if (position < typeBeanList.size) {
            refreshTypeByIndex(position)
            lis?.onTypeClick(typeBeanList[position].categoryId, true)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setContentList(dataList: List<TypeChooseBean>) {
        typeBeanList.clear()
        typeBeanList.addAll(dataList)
        typeAdapter.notifyDataSetChanged()
    }

    fun setListener(listener: OnTypeClickListener) {
        this.lis = listener
    }

    /**
     * Adds a left gap of itemSpace (10dp in pixels) before every item except the one at adapter
     * position 0.
     */
    inner class ItemDec : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = itemSpace
            }
        }
    }
}
