/*
 * Receives WeChat SDK callbacks for this app. onCreate and onNewIntent pass the incoming intent to
 * the SDK, which calls back onReq for launches coming from WeChat and onResp for the results of
 * login, share, subscription and mini-program requests. onReq stores any launch data through
 * DPWeChatSDKHelper and opens the Unity player activity. onResp turns each response into a
 * callback method name from DPWeChatSDKConfig and forwards it to Unity through DPWeChatSDKUtils.
 * Static fields of DPWeChatSDKConfig carry the shared state: HasResponse gates repeated responses,
 * CurrentRequestType picks the share target, and CurrentResponseType records what was last
 * delivered.
 */
package com.prisania.encyclopedia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.prisania.DPUnityPlayerActivity;
import com.prisania.dpwechat.DPWeChatSDKConfig;
import com.prisania.dpwechat.DPWeChatSDKHelper;
import com.prisania.dpwechat.DPWeChatSDKUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
    /**
     * Passed to createWXAPI in onCreate; the same literal is used in WXPayEntryActivity.
     */
    private final String AppID = "YOUR_WECHAT_APP_ID";
    private static final String TAG = "WXEntryActivity";
    /**
     * Static, so every instance shares it and each onCreate replaces it; onNewIntent relies on an
     * earlier onCreate having set it, or the call there throws a NullPointerException.
     */
    private static IWXAPI _iWXAPI = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The false argument turns off the SDK's signature check for this API object.
        _iWXAPI = WXAPIFactory.createWXAPI(this, AppID, false);
        // The SDK parses the launch intent and calls onReq or onResp on this handler.
        _iWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() consistent with the intent now being
        // handled.
        this.setIntent(intent);
        _iWXAPI.handleIntent(intent, this);
        // Closes the activity even when the SDK dispatched no callback for this intent.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq)
    {
        // Only a show-message request carries launch data, and the instanceof test guards the cast
        // below; any other request skips straight to opening the game.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq instanceof ShowMessageFromWX.Req)
        {
            ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;
            WXMediaMessage wxMsg = showReq.message;
            // messageExt is the extra string attached on the WeChat side; it is passed on
            // unchanged, including when it is empty.
            String openLaunchAppData = wxMsg.messageExt;
            DPWeChatSDKHelper.SetWeChatOpenLaunchAppData(openLaunchAppData);
        }
        // The game activity is opened for every request, whether or not launch data was found.
        Intent intent = new Intent(this, DPUnityPlayerActivity.class);
        startActivity(intent);
        // Back from the game must not land on this translucent screen
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp)
    {
        // 只接收一次返回值
        Log.d(TAG, "DPWeChatSDKConfig.HasResponse: " + DPWeChatSDKConfig.HasResponse);
        // HasResponse is a static flag that WXPayEntryActivity also reads and sets; whichever sees
        // a response first sets it, and while it stays true later responses are dropped here.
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

        // Each case casts the response to the subclass for its command type; command types not
        // listed fall to default and are only logged below.
        switch (baseResp.getType())
        {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // 登录授权
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                // Only these three error codes reach Unity. Any other code sets no response type
                // and sends nothing, yet HasResponse stays true.
                switch (resp.errCode)
                {
                    case BaseResp.ErrCode.ERR_OK:
                        // 认证通过
                        DPWeChatSDKConfig.CurrentResponseType = "AuthLoginAcceptedResponseType";
                        // resp.code is the authorization code issued by WeChat and is sent as the
                        // message body.
                        DPWeChatSDKUtils.SendMessageToUnity(
                                DPWeChatSDKConfig.OnAuthLoginAcceptedCallbackMethodName(),
                                resp.code);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        // 取消登录
                        DPWeChatSDKConfig.CurrentResponseType = "AuthLoginCancelledResponseType";
                        DPWeChatSDKUtils.SendMessageToUnity(
                                DPWeChatSDKConfig.OnAuthLoginCancelledCallbackMethodName(),"");
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        // 认证拒绝
                        DPWeChatSDKConfig.CurrentResponseType = "AuthLoginDeniedResponseType";
                        DPWeChatSDKUtils.SendMessageToUnity(
                                DPWeChatSDKConfig.OnAuthLoginDeniedCallbackMethodName(),"");
                        break;
                    default:
                        break;
                }
                break;
            // The share response does not say where the share went, so CurrentRequestType, set
            // when the share was started, chooses between friend (body "0") and moments (body
            // "1"). errCode is not consulted here, and when neither request type matches, nothing
            // is sent.
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // 分享到好友
                if (DPWeChatSDKConfig.CurrentRequestType.equals("ShareToFriendRequestType"))
                {
                    DPWeChatSDKConfig.CurrentResponseType = "ShareToFriendResponseType";
                    DPWeChatSDKUtils.SendMessageToUnity(
                            DPWeChatSDKConfig.OnShareSucceedCallbackMethodName(),"0");
                }
                // 分享到朋友圈
                else if (DPWeChatSDKConfig.CurrentRequestType.equals("ShareToMomentsRequestType"))
                {
                    DPWeChatSDKConfig.CurrentResponseType = "ShareToMomentsResponseType";
                    DPWeChatSDKUtils.SendMessageToUnity(
                            DPWeChatSDKConfig.OnShareSucceedCallbackMethodName(),"1");
                }
                break;

            case ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE:
                // Any action other than "confirm" goes to the cancelled callback, and that branch
                // leaves CurrentResponseType unchanged.
                SubscribeMessage.Resp subScribeMsgResp = (SubscribeMessage.Resp)baseResp;
                //表示用户同意订阅
                if(subScribeMsgResp.action.equals("confirm"))
                {
                    DPWeChatSDKConfig.CurrentResponseType = "OneTimeSubscriptionMessageConfirmedResponseType";
                    String openid = subScribeMsgResp.openId;
                    DPWeChatSDKUtils.SendMessageToUnity(
                            DPWeChatSDKConfig.OnOneTimeSubscriptionMessageConfirmedCallbackMethodName(),
                            openid);
                }
                //表示用户点击了拒绝
                else
                {
                    DPWeChatSDKUtils.SendMessageToUnity(DPWeChatSDKConfig.OnOneTimeSubscriptionMessageCancelledCallbackMethodName(),"");
                }
                break;

            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                // Sent to Unity whatever the errCode is.
                DPWeChatSDKConfig.CurrentResponseType = "OpenWeChatMiniProgramResponseType";
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
                String extraData = launchMiniProgramResp.extMsg; //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性
                DPWeChatSDKUtils.SendMessageToUnity(
                        DPWeChatSDKConfig.OnWeChatMiniProgramOpenAppCallbackMethodName(),
                        extraData);
                break;

            default:
                break;
        }

        // Logged for every response that got past the HasResponse gate, including types that fell
        // to default.
        Log.d(TAG, "baseResp.getType(): " + baseResp.getType() + "| baseResp.errCode: " + baseResp.errCode);
        finish();
    }
}
