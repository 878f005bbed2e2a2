/*
 * Returns a default-locale formatter; with decimal = 0, HALF_UP turns 1234.5 into 1235, shown as
 * 1,235 in an English locale when grouping is on.
 */
package com.prisania.lpnativelib.util

import java.math.RoundingMode
import java.text.NumberFormat

/**
 * Description : 格式化
 */
object FormatUtil {

    fun getNumberFormatter(decimal: Int = 2, useGroup: Boolean = true): NumberFormat {
        return NumberFormat.getNumberInstance().apply {
            roundingMode = RoundingMode.HALF_UP //四舍五入
            maximumFractionDigits = decimal
            isGroupingUsed = useGroup
        }
    }

}
