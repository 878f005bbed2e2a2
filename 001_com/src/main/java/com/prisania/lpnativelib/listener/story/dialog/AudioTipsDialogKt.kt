/*
 * Tip type codes that AudioTipsDialog's tipType is matched against.
 */
package com.prisania.lpnativelib.listener.story.dialog

//文本框弹框
const val AUDIO_TIP_TIMER = 100
const val AUDIO_TIP_VIP = 200
const val AUDIO_TIP_EXPECT = 300
