/*
 * Mutable holder for one home-page list row: its type, its position within a category block, up to
 * two resource entries (top and bottom), and the category's index, id, name and drawable
 * backgrounds.
 */
package com.prisania.lpnativelib.homepage.bean

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.homepage.enums.ItemType
import com.prisania.lpnativelib.homepage.enums.RecyclerItemPosition
import com.prisania.lpnativelib.homepage.model.LpResInfoDetail

class RecyclerItemBean {
    var itemType: ItemType = ItemType.TYPE_DEFAULT
    var normItemPosition: RecyclerItemPosition = RecyclerItemPosition.DEFAULT
    var detailItemTop: LpResInfoDetail? = null
    var detailItemBottom: LpResInfoDetail? = null
    var categoryIndex: Int = 0
    var categoryId: Long = 0
    var categoryName: String = ""
    var categoryHeaderBg: Int = R.drawable.list_header_recommend
    var itemMainBg: Int = R.drawable.type_recent_bg
}
