package com.prisania.lpnativelib.sudoku.bean

/**
 * 速算 tab 页面的配置信息 (GET /lp-api/ns/sudoku/getSudoku). No caller reads a field yet.
 */
class ShowInfo
