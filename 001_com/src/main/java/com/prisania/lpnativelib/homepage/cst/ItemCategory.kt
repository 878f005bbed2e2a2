package com.prisania.lpnativelib.homepage.cst

/**
 * 自然科学：100000001    记录分类
 */
object ItemCategory {
    const val CATEGORY_NATURE: Long = 100000001L
    const val CATEGORY_LIFE: Long = 100000002L   // 生活
    const val CATEGORY_MATH: Long = 100000003L  // 数学
    const val CATEGORY_ENGLISH: Long = 100000004L
    const val CATEGORY_FOCUS: Long = 100000005L   // 专注力训练
    const val CATEGORY_ART: Long = 100000006L    // 艺术类
    const val CATEGORY_SUGGESTION = 100000000L // 推荐列表
    /**
     * A locally defined category. Its negative value keeps it apart from the 1000000xx ids.
     */
    const val CATEGORY_RECENT:Long = -100  // 最近玩过 属于 自定义分类
}
