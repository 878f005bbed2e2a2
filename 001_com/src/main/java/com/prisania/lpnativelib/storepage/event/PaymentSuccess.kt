package com.prisania.lpnativelib.storepage.event

/**
 * 标记支付成功的事件类，暂时没有数据
 */
class PaymentSuccess
