/*
 * Identifies each user-center menu action, and MenuClickHelper dispatches on these values to open
 * pages.
 */
package com.prisania.lpnativelib.usercenter.adapter

enum class MenuItemType {
    StudyReport, //学习报告
    LessonsBuy, //已购课程
    TimeLimit, //时间锁
    StudyRecord, //学习记录
    Account,
    OrderDetail,
    Diagnose,
    Settings,
    Feedback,
    AutoRenew,
    AboutUs,
    PrivacyAndServices,
    Scan,
    IMageProjection,
    Punch,
}
