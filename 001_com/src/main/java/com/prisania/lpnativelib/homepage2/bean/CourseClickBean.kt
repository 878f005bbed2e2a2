/*
 * Collects what a home-page click needs (type, resource id, title, icon, intro and resource type)
 * into one mutable object. Each generateClickItem overload copies a different source bean, mapping
 * its headUrl or iconUrl to iconUrl and fixing resourceType and clickType per source.
 * withClickType lets callers set the type afterwards on the same instance. No factory copies
 * isFinished, chapterIndex, style, sortOrder, categoryId or serviceType, so these keep their
 * defaults until a caller assigns them.
 */
package com.prisania.lpnativelib.homepage2.bean

import com.prisania.lpnativelib.pagelearn.bean.CourseBean
import com.prisania.lpnativelib.pagelearn.bean.CourseCartoonBean
import com.prisania.lpnativelib.pagelearn.bean.CourseGameBean

class CourseClickBean {

    var clickType: ItemClickType = ItemClickType.NONE
    var resourceId: String? = null
    var introduce: String? = null
    var title: String? = null
    var resourceType: Int = 0
    var iconUrl: String? = null
    var style:Int = 0
    var sortOrder: Int = 0
    var categoryId: Int = 0
    var serviceType: Int = 1
    var isFinished: Boolean = false
    var chapterIndex: Int = 0

    /**
     * Changes and returns this rather than a copy, so
     * generateClickItem(courseBean).withClickType(COURSE_ITEM) yields a single object.
     */
    fun withClickType(type:ItemClickType):CourseClickBean{
        this.clickType=type
        return this
    }

    companion object {

        fun generateClickItem(type:ItemClickType)=CourseClickBean().apply {

            clickType = type

        }

        /**
         * Leaves clickType as NONE and hard-codes resourceType 1, the same value the cartoon
         * overload uses.
         */
        fun generateClickItem(item: CourseBean): CourseClickBean {
            val courseClickItem = CourseClickBean()

            courseClickItem.iconUrl = item.iconUrl
            courseClickItem.title = item.title
            courseClickItem.resourceId = item.resourceId
            courseClickItem.resourceType = 1

            return courseClickItem
        }

        /**
         * Sets no resourceType, so it stays 0, and clickType stays NONE; the icon comes from
         * headUrl.
         */
        fun generateClickItem(item: HomeCourseBean): CourseClickBean {
            val courseClickItem = CourseClickBean()

            courseClickItem.iconUrl = item.headUrl
            courseClickItem.title = item.title
            courseClickItem.introduce = item.introduce
            courseClickItem.resourceId = item.resourceId

            return courseClickItem
        }

        fun generateClickItem(item: CourseCartoonBean): CourseClickBean {
            val courseClickItem = CourseClickBean()

            courseClickItem.clickType = ItemClickType.CARTOON_ITEM

            courseClickItem.iconUrl = item.headUrl
            courseClickItem.title = item.title

            courseClickItem.resourceId = item.resourceId
            courseClickItem.resourceType = 1

            return courseClickItem
        }

        fun generateClickItem(item: CourseGameBean): CourseClickBean {
            val courseClickItem = CourseClickBean()

            courseClickItem.clickType = ItemClickType.GAME_ITEM

            courseClickItem.iconUrl = item.headUrl
            courseClickItem.title = item.title

            courseClickItem.resourceId = item.resourceId
            // Among the fixed values in these factories, only games get 2.
            courseClickItem.resourceType = 2

            return courseClickItem
        }

        fun generateClickItem(item: CourseRecordBean): CourseClickBean {
            val courseClickItem = CourseClickBean()

            courseClickItem.iconUrl = item.iconUrl
            courseClickItem.title = item.title
            courseClickItem.resourceId = item.resourceId
            courseClickItem.introduce = item.introduce

            // Copied as sent, unlike the overloads above that fix it. The record's isFinished Int
            // is not carried into the Boolean field.
            courseClickItem.resourceType = item.resourceType
            courseClickItem.introduce = item.introduce

            return courseClickItem
        }

        enum class ItemClickType{
            NONE,

            LEARN_RECORD_NONE,
            LEARN_RECORD_MORE,
            LEARN_RECORD,

            PAY_RECORD_NONE,
            PAY_RECORD_MORE,
            PAY_RECORD,

            COURSE_ITEM,
            COURSE_BANNER,

            CARTOON_BANNER,
            CARTOON_ITEM,

            GAME_BANNER,
            GAME_ITEM
        }

    }


}
