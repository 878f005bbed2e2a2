/*
 * Shared integer codes for bag record types and content categories, plus season labels kept as
 * Chinese display strings.
 */
package com.prisania.lpnativelib.homepage2.enums

object CourseConstant {

    /**
     * Bag type value, as passed in HomeBagMoreClickEvent.
     */
    const val BAG_BUY_RECORDS = 1

    const val BAG_LEARN_RECORDS = 2

    const val CategoryHouse = 99

    const val CategoryCourse = 3

    const val CategoryCartoon = 100

    const val CategoryArt = 11

    const val CategoryRecommend = 21

    const val SEASON_COURSE_1 = "第一季"

    const val SEASON_COURSE_2 = "第二季"

    const val SEASON_COURSE_3 = "第三季"

    const val SEASON_CARTOON = "看动画"

    const val SEASON_RECOMMEND = "推荐"

    const val SEASON_GAMES = "动脑筋"

}
