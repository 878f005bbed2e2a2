/*
 * Empty-state view for one bag section. setNoDataType switches the icon and the two texts among
 * three fixed variants.
 */
package com.prisania.lpnativelib.homepage2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.prisania.lpnativelib.databinding.HomeMainBagNoDataViewBinding
import com.prisania.lpnativelib.util.setVisibleOrGone

/**
 * @Description 书包无数据视图
 */
class BagNoDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var currentType = NoDataType.TOTAL
    private val vb = HomeMainBagNoDataViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each call fully overwrites the icon visibility and both texts, so calling it repeatedly with
     * different types leaves no leftovers.
     */
    fun setNoDataType(type: NoDataType) {
        when (type) {
            NoDataType.TOTAL -> totalNoData()
            NoDataType.LEARN -> learnRecordsData()
            NoDataType.BUY -> buyRecordsNoData()
        }
    }

    private fun totalNoData() {
        // The first empty icon is used only by the TOTAL variant. LEARN and BUY share the second
        // icon.
        vb.emptyIconType1.setVisibleOrGone(true)
        vb.emptyIconType2.setVisibleOrGone(false)
        vb.bagNoDataTv.setText("书包空空的，快去学习吧")
        vb.bagNoDataBtn.setText("开启百科之旅")
    }

    private fun learnRecordsData() {
        vb.emptyIconType1.setVisibleOrGone(false)
        vb.emptyIconType2.setVisibleOrGone(true)
        vb.bagNoDataTv.setText("还没有学习记录哦")
        vb.bagNoDataBtn.setText("学知识")
    }

    /**
     * This differs from learnRecordsData only in the message and button text.
     */
    private fun buyRecordsNoData() {
        vb.emptyIconType1.setVisibleOrGone(false)
        vb.emptyIconType2.setVisibleOrGone(true)
        vb.bagNoDataTv.setText("还没有购买记录哦")
        vb.bagNoDataBtn.setText("逛商店")
    }

    /**
     * BagItemListView picks TOTAL when its section is collapsed, and otherwise LEARN or BUY from
     * its bag type.
     */
    enum class NoDataType {
        TOTAL, LEARN, BUY
    }
}
