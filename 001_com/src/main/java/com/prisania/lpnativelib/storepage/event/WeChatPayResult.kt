/*
 * Event carrying a WeChat payment outcome: error code and text, transaction and open id.
 */
package com.prisania.lpnativelib.storepage.event

data class WeChatPayResult(val errCode: Int, val errStr: String, val transaction: String, val openId: String)
