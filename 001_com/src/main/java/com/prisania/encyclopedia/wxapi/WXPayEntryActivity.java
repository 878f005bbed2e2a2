/*
 * Handles WeChat payment results. The intent received at creation or later is passed to the SDK,
 * which calls onResp with the outcome, while requests in onReq are only logged. onResp uses the
 * same static HasResponse flag in DPWeChatSDKConfig as WXEntryActivity, so a response is forwarded
 * to Unity only while the flag is still false.
 */
package com.prisania.encyclopedia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.prisania.dpwechat.DPWeChatSDKConfig;
import com.prisania.dpwechat.DPWeChatSDKUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler
{
    private final String AppID="YOUR_WECHAT_APP_ID";
    private static final String TAG = "WXPayEntryActivity";

    /**
     * Instance field, unlike the static one in WXEntryActivity; onCreate sets it before
     * onNewIntent can run on this instance.
     */
    private IWXAPI _iWXAPI;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Log.e(TAG,"onCreate");
        // Two-argument form, without the signature-check flag that WXEntryActivity passes.
        _iWXAPI = WXAPIFactory.createWXAPI(this, AppID);
        _iWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        this.setIntent(intent);
        _iWXAPI.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq)
    {
        Log.d(TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp)
    {
        // 只接收一次返回值
        Log.d(TAG, "DPWeChatSDKConfig.HasResponse: " + DPWeChatSDKConfig.HasResponse);
        // Same shared flag as WXEntryActivity: a response already taken there blocks this one.
        if(DPWeChatSDKConfig.HasResponse)
        {
            // Closed here too, or the translucent screen stays behind the game
            finish();
            return;
        }
        else
        {
            DPWeChatSDKConfig.HasResponse = true;
        }

        // Only payment responses reach Unity; any other type is just logged.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
        {
            DPWeChatSDKConfig.CurrentResponseType = "PayResponseType";
            // errCode 0 maps to success, -1 to failure, and any other value, for example -2, to
            // cancelled; the message body is always empty.
            DPWeChatSDKUtils.SendMessageToUnity(
                    baseResp.errCode == 0 ? DPWeChatSDKConfig.OnPaymentSucceedCallbackMethodName() :
                            baseResp.errCode == -1 ? DPWeChatSDKConfig.OnPaymentFailedCallbackMethodName():
                            DPWeChatSDKConfig.OnPaymentCancelledCallbackMethodName(),"");
        }

        Log.d(TAG, "baseResp.getType(): " + baseResp.getType() + "| baseResp.errCode: " + baseResp.errCode);
        finish();
    }
}
