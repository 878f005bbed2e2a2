package com.prisania.lpnativelib.sudoku.bean

/**
 * 速算 tab 页面的配置信息 (reply of fetchConfig). The app reads none of its fields yet.
 */
class ShowInfo
