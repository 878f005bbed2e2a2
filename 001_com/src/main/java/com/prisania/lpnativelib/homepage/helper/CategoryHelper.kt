/*
 * Builds a fixed, in-memory catalogue of homepage categories when the object is first used, and
 * answers lookups against it. The lookups return category beans by id, tracking ids, dialog title
 * colours and icons for selling-point labels, each with a fallback for unknown keys.
 * categoryItemDivide turns a list of category models into the flat row list for a recycler: one
 * header row per category, then rows holding one or two resources each. It also rebuilds
 * DataHelper.gameInfoHashMap as a side effect, so that map reflects only the most recent call.
 */
package com.prisania.lpnativelib.homepage.helper

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.homepage.bean.RecyclerItemBean
import com.prisania.lpnativelib.homepage.bean.TypeChooseBean
import com.prisania.lpnativelib.homepage.enums.ItemType
import com.prisania.lpnativelib.homepage.enums.RecyclerItemPosition
import com.prisania.lpnativelib.homepage.model.LpResInfoDetail
import com.prisania.lpnativelib.homepage.cst.ItemCategory
import com.prisania.lpnativelib.homepage.model.LpResInfoModel

object CategoryHelper {
    /**
     * Id for the recent-learning entry; it is used as a key in every lookup map alongside the
     * ItemCategory ids.
     */
    val CATEGORY_RECENT = -100L
    /**
     * The insertion order in init is the catalogue order; categoryMap is filled from this list by
     * categoryId, so a repeated id would keep the later bean.
     */
    private var typeBeanList = arrayListOf<TypeChooseBean>()
    private val categoryMap = HashMap<Long,TypeChooseBean>()
    private val sellPointIconMap = HashMap<String,Int>()
    private val categoryDialogTitleBgColorMap = HashMap<Long,String>()
    private var cateEventIdMap = HashMap<Long,String>()

    fun findCategoryTrackId(id:Long):String{
        // Unknown ids yield an empty string rather than null, so callers never need a null check.
        return cateEventIdMap[id]?:""
    }
    init {
        typeBeanList.add(TypeChooseBean(R.drawable.type_recent_1,R.drawable.type_recent_2,
            "最近学习",R.drawable.type_recent_bg,R.drawable.list_header_recent, CATEGORY_RECENT))
        typeBeanList.add(TypeChooseBean(R.drawable.type_suggestion_1,R.drawable.type_suggestion_2,
            "精选",R.drawable.type_recent_bg,R.drawable.list_header_recommend, ItemCategory.CATEGORY_SUGGESTION))
        typeBeanList.add(TypeChooseBean(R.drawable.type_nature_1,R.drawable.type_nature_2,
            "自然百科",R.drawable.type_nature_bg,R.drawable.list_header_nature, ItemCategory.CATEGORY_NATURE))
        typeBeanList.add(TypeChooseBean(R.drawable.type_life_1,R.drawable.type_life_2,
            "生活百科",R.drawable.type_life_bg,R.drawable.list_header_life, ItemCategory.CATEGORY_LIFE))
        typeBeanList.add(TypeChooseBean(R.drawable.type_math_1,R.drawable.type_math_2,
            "数学启蒙",R.drawable.type_math_bg,R.drawable.list_header_math, ItemCategory.CATEGORY_MATH))
        typeBeanList.add(TypeChooseBean(R.drawable.type_english_1,R.drawable.type_english_2,
            "英语启蒙",R.drawable.type_english_bg,R.drawable.list_header_english, ItemCategory.CATEGORY_ENGLISH))
        typeBeanList.add(TypeChooseBean(R.drawable.type_art_1,R.drawable.type_art_2,
            "艺术启蒙",R.drawable.type_art_bg,R.drawable.list_header_art, ItemCategory.CATEGORY_ART))
        typeBeanList.add(TypeChooseBean(R.drawable.type_focus_1,R.drawable.type_focus_2,
            "专注力",R.drawable.type_focus_bg,R.drawable.list_header_focus, ItemCategory.CATEGORY_FOCUS))
        // Must run after every bean is added; a bean appended to typeBeanList later would not be
        // reachable through findById.
        typeBeanList.forEach {
            categoryMap[it.categoryId] = it
        }

        sellPointIconMap["记忆力"] = R.drawable.pop_memory
        sellPointIconMap["几何空间"] = R.drawable.pop_graph
        sellPointIconMap["观察力"] = R.drawable.pop_watch
        sellPointIconMap["逻辑与推理"] = R.drawable.pop_logic
        sellPointIconMap["创造力"] = R.drawable.pop_creative
        sellPointIconMap["想象力"] = R.drawable.pop_imagine
        sellPointIconMap["算数能力"] = R.drawable.pop_math_ability
        sellPointIconMap["数字概念"] = R.drawable.pop_math_number
        sellPointIconMap["英文字母"] = R.drawable.pop_english
        sellPointIconMap["测量比较"] = R.drawable.pop_measure

        categoryDialogTitleBgColorMap[CATEGORY_RECENT] = "#32c5ff" //最近学习
        categoryDialogTitleBgColorMap[ItemCategory.CATEGORY_LIFE] = "#ff75ba"//生活百科
        categoryDialogTitleBgColorMap[ItemCategory.CATEGORY_SUGGESTION] = "#f7b500"//精选
        categoryDialogTitleBgColorMap[ItemCategory.CATEGORY_ART] = "#fb8102"//艺术
        categoryDialogTitleBgColorMap[ItemCategory.CATEGORY_FOCUS] = "#0091ff"//专注力
        categoryDialogTitleBgColorMap[ItemCategory.CATEGORY_MATH] = "#8836ff"//数学启蒙
        categoryDialogTitleBgColorMap[ItemCategory.CATEGORY_ENGLISH] = "#15ceb1"//英语启蒙
        categoryDialogTitleBgColorMap[ItemCategory.CATEGORY_NATURE] = "#52ce0d"//自然百科

        cateEventIdMap[CATEGORY_RECENT] = "learned"
        cateEventIdMap[ItemCategory.CATEGORY_LIFE] = "life"
        cateEventIdMap[ItemCategory.CATEGORY_SUGGESTION] = "promotion"
        cateEventIdMap[ItemCategory.CATEGORY_ART] = "art"
        cateEventIdMap[ItemCategory.CATEGORY_FOCUS] = "focus"
        cateEventIdMap[ItemCategory.CATEGORY_MATH] = "math"
        cateEventIdMap[ItemCategory.CATEGORY_ENGLISH] = "en"
        cateEventIdMap[ItemCategory.CATEGORY_NATURE] = "nature"
    }

    fun findById(id:Long):TypeChooseBean?{
        // Returns null for ids not registered in init; categoryItemDivide uses that to leave
        // header styling unset.
        return categoryMap[id]
    }

    fun getSellPointIcon(name:String):Int{
        // Lookup is an exact string match; any other label falls back to the creative icon.
        return sellPointIconMap[name]?:R.drawable.pop_creative
    }

    fun getCategoryPopColor(catId: Long) : String{
        // Any category id without a registered colour, for example one that init does not list,
        // gets this default colour string.
        return categoryDialogTitleBgColorMap[catId]?:"#63b2fb"
    }

    fun categoryItemDivide(categoryList: List<LpResInfoModel>): List<RecyclerItemBean> {
        //把每个game缓存起来
        DataHelper.gameInfoHashMap.clear()
        val returnedData = mutableListOf<RecyclerItemBean>()
        for (dataIndex in categoryList.indices) {
            val category = categoryList[dataIndex]
            // A category with null resourceInfo still produces its header row, just with no
            // resource rows after it.
            val resourceList = category.resourceInfo ?: emptyList()
            val headerBean = RecyclerItemBean()
            val categoryBean = findById(category.categoryId)
            headerBean.itemType = ItemType.TYPE_HEADER
            headerBean.categoryName = category.name ?: ""
            // For an id not in categoryMap the header keeps RecyclerItemBean's defaults for index,
            // id and backgrounds; only itemType and the name are set.
            categoryBean?.let {
                headerBean.categoryIndex = dataIndex
                headerBean.categoryId = category.categoryId
                headerBean.categoryHeaderBg = it.headerBg
                headerBean.itemMainBg = it.bgCover
            }
            returnedData.add(headerBean)
            var lastOne: RecyclerItemBean? = null
            val partialCateList = mutableListOf<RecyclerItemBean>()
            // Consecutive resources are paired. A resource starts a new row when there is no row
            // yet, when the last row already has a bottom, when its style equals TYPE_BIG_ALL's
            // typeId, or when its style differs from the last row type's typeId; otherwise it
            // fills the last row's bottom slot. Example: take three resources of one style s,
            // where s is not TYPE_BIG_ALL's typeId and findEnumType(s).typeId equals s. They give
            // one row with top and bottom, then a second row with only a top.
            for (position in resourceList.indices) {
                val game = resourceList[position]
                // Tags the input model in place with its owning category, so callers see the
                // change on the models they passed in.
                game.categoryIdLocalUse = category.categoryId
                //尝试将当前的game合并到上一个item，如果可以合并，则把item修改，否则新建item
                if (lastOne == null || lastOne.detailItemBottom != null ||
                    ItemType.TYPE_BIG_ALL.typeId == game.style ||
                    lastOne.itemType.typeId != game.style) {
                    //新建item
                    lastOne = RecyclerItemBean()
                    lastOne.categoryIndex = dataIndex
                    lastOne.categoryId = category.categoryId
                    lastOne.categoryName = game.title?: ""
                    // MIDDLE is provisional; the first and last rows of the category are
                    // overwritten after the loop.
                    lastOne.normItemPosition = RecyclerItemPosition.MIDDLE
                    lastOne.itemType = findEnumType(game.style)
                    lastOne.detailItemTop = game
                    partialCateList.add(lastOne)
                } else {
                    // A non-null bottom slot forces the next resource into a new row, so a row
                    // never holds more than two resources.
                    lastOne.detailItemBottom = game
                }
                //按resourceId缓存game
                DataHelper.gameInfoHashMap[game.resourceId?: ""] = game
            }
            //设置首尾item的位置类型
            if (partialCateList.size == 1) {
                // A lone row is both first and last, so it gets BOTH; with two or more rows the
                // first becomes HEADER and the last FOOTER, leaving the rest MIDDLE. An empty
                // category adds no rows and skips both branches.
                partialCateList.first().normItemPosition = RecyclerItemPosition.BOTH
            } else if (partialCateList.size > 1){
                partialCateList.first().normItemPosition = RecyclerItemPosition.HEADER
                partialCateList.last().normItemPosition = RecyclerItemPosition.FOOTER
            }
            returnedData.addAll(partialCateList)
        }
        return returnedData
    }
    fun findEnumType(id:Int):ItemType{
        // Any style other than 1, 2 or 3, such as 0, maps to TYPE_NORMAL.
        var resourceType = ItemType.TYPE_NORMAL
        when(id){
            1->{ resourceType = ItemType.TYPE_NORMAL }
            2->{ resourceType = ItemType.TYPE_BIG_ALL }
            3->{ resourceType = ItemType.TYPE_BIG_HOR }
        }
        return resourceType
    }
}
