package com.prisania.lpnativelib.homepage.cst

const val SPECIAL_LP_SPLASH = "LP_BackSplashScreen"  // 开屏类型
const val CATEGORY_LP_RECENT = "lp_go_to_learn"  // 最近玩过类型

const val SPECIAL_PAGE_MY_CENTER = "LP_MyCenter"  // 进入 我的 大礼包
const val SPECIAL_PAGE_STORE = "LP_GameStore"  // 进入商店

// RES_VIDEO  1  RES_GAME 2  拓展类型？
const val RES_VIDEO = 1
const val RES_GAME = 2
