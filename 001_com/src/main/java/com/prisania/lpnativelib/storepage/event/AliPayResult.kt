/*
 * Event carrying the three strings of an Alipay payment outcome.
 */
package com.prisania.lpnativelib.storepage.event

data class AliPayResult(val result: String, val resultStatus: String, val memo: String)
