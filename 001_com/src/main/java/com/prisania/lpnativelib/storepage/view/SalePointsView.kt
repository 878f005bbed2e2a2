/*
 * Shows a list of SkuAttachInfo entries as stacked rows inside a rounded linear layout and hides
 * itself when the list is null or empty. Each call to setSalePointData clears all children and
 * rebuilds them, inflating one row per entry through buildItemView. Where an entry of type "1" is
 * followed by one of type "2", it first inserts a thin divider from buildDivider. The dp fields
 * are filled inside the loop and shared with buildDivider for its margins.
 */
package com.prisania.lpnativelib.storepage.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.common.roundview.RoundLinearLayout
import com.prisania.lpnativelib.storepage.bean.SkuAttachInfo
import com.prisania.lpnativelib.util.CodeColorStateList
import com.prisania.lpnativelib.util.CodeGradientDrawable
import com.prisania.lpnativelib.util.Corner
import com.prisania.lpnativelib.util.dip2px

class SalePointsView(context: Context, attrs: AttributeSet?) :
    RoundLinearLayout(context, attrs) {
    private var dp10 = 0
    private var dp8 = 0
    private var dp4 = 0
    fun setSalePointData(dataList: List<SkuAttachInfo>?) {
        removeAllViews()
        // Hiding comes first, so a null or empty list leaves nothing visible once the old rows are
        // cleared.
        visibility = GONE
        if (dataList.isNullOrEmpty()) {
            return
        }
        visibility = VISIBLE
        for (index in dataList.indices) {
            val pointBean = dataList[index]
            // A divider goes only at the boundary from a type "1" entry to a following type "2"
            // entry; for types 1, 1, 2, 2 it goes before the third row. Because index > 0, an
            // earlier pass has already loaded the dp fields that buildDivider reads.
            if (index > 0 && "1" == dataList[index - 1].type && "2" == pointBean.type) {
                addView(buildDivider())
            }
            dp10 = context.resources.getDimensionPixelOffset(R.dimen.dp_10)
            dp8 = context.resources.getDimensionPixelOffset(R.dimen.dp_8)
            dp4 = context.resources.getDimensionPixelOffset(R.dimen.dp_4)
            val pointView = buildItemView(dataList[index])
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Rows have no bottom margin, so the space between rows comes only from each row's top
            // offset.
            layoutParams.setMargins(dp10, dp8, dp10, 0)
            pointView.layoutParams = layoutParams
            addView(pointView)
        }
    }

    private fun buildDivider(): View {
        val lineView = View(context)
        lineView.setBackgroundColor(Color.parseColor("#EFE8DB"))
        val height = dip2px(context, 0.5f)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        params.setMargins(dp10, dp10, dp10, dp4)
        lineView.layoutParams = params
        return lineView
    }

    private fun buildItemView(salesPoint: SkuAttachInfo): View {
        val view = LayoutInflater.from(context).inflate(R.layout.payment_sale_point, null)
        val itemTitleTV: TextView = view.findViewById(R.id.item_name_tv)
        val itemTypeTV: TextView = view.findViewById(R.id.attach_type_tv)
        // The tint is applied only for a non-blank color, which goes to Color.parseColor
        // unchanged; otherwise attach_type_tv keeps the background from the layout.
        if (!salesPoint.color.isNullOrBlank()) {
            val drawable = CodeGradientDrawable.Builder(context)
                .corner(Corner.Builder(context).radius(R.dimen.dp_5))
                .solidColor(CodeColorStateList.valueOf(Color.parseColor(salesPoint.color)))
                .build()
            itemTypeTV.background = drawable
        }
        itemTitleTV.text = salesPoint.attachName
        // An empty type leaves the text from the layout in attach_type_tv.
        if (!TextUtils.isEmpty(salesPoint.type)) {
            itemTypeTV.text = salesPoint.type
        }
        return view
    }
}
