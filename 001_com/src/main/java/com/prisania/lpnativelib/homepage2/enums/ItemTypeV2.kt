package com.prisania.lpnativelib.homepage2.enums

/**
 * Index values run from 0 to 6; keep each one unique.
 */
enum class ItemTypeV2(val index: Int) {
    TYPE_BAG(0),//看视频，下载完成
    TYPE_COURSE(1),//全部课程
    TYPE_HOME(2),//首页
    TYPE_HOUSE(3),//小乐屋
    TYPE_STUDY_RECORDS(4),//观看记录
    TYPE_BUY_RECORDS(5),//购买记录
    TYPE_ART_COURSE(6),//美术课程
}
