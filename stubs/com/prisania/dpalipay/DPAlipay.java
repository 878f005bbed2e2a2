// Stand-in for the host's Alipay plugin com.prisania.dpalipay.DPAlipay (payment service, not rebuilt):
// Alipay is never installed and no payment is made.
package com.prisania.dpalipay;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.prisania.lpnativelib.storepage.event.AliPayResult;

import org.greenrobot.eventbus.EventBus;

public class DPAlipay {

    public static boolean IsAliPayAppInstalled() {
        return false;
    }

    /** Answers as a failed payment, later on the main thread as a real payment result would come. */
    public static void alipay(String orderInfo) {
        Log.i("DPAlipay", "alipay: Alipay is not available, order not paid");
        new Handler(Looper.getMainLooper()).post(() ->
                EventBus.getDefault().post(new AliPayResult("", "4000", "Alipay is not available")));
    }
}
