package com.prisania.lpnativelib.homepage2.event

/**
 * 亲子码 aid失效需要重新扫码
 */
class ReScan
