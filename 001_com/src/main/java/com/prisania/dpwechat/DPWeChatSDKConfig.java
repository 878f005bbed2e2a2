package com.prisania.dpwechat;

/**
 * WeChat settings and the request/response state shared by DPWeChatSDKHelper and the wxapi
 * callback activities. The app id must equal the one in WXEntryActivity and WXPayEntryActivity.
 */
public class DPWeChatSDKConfig {

    // The pending request type and the response type recorded for it ("" when none).
    public static String CurrentRequestType = "";
    public static String CurrentResponseType = "";
    // Set once a callback activity has handled the response, so it is handled only once.
    public static boolean HasResponse = false;

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String TEMPLATE_ID = "YOUR_WECHAT_TEMPLATE_ID";

    private static String _unityGameObjectName = "";

    public static void InitializeSDKConfig(String unityGameObjectName) {
        _unityGameObjectName = unityGameObjectName;
    }

    public static String AppID() {
        return APP_ID;
    }

    public static String TemplateID() {
        return TEMPLATE_ID;
    }

    public static String UnityGameObjectName() {
        return _unityGameObjectName;
    }

    // Names of the Unity methods that receive the results.

    public static String LogMethodName() {
        return "OnLog";
    }

    public static String OnAuthLoginAcceptedCallbackMethodName() {
        return "OnAuthLoginAccepted";
    }

    public static String OnAuthLoginCancelledCallbackMethodName() {
        return "OnAuthLoginCancelled";
    }

    public static String OnAuthLoginDeniedCallbackMethodName() {
        return "OnAuthLoginDenied";
    }

    public static String OnOneTimeSubscriptionMessageConfirmedCallbackMethodName() {
        return "OnOneTimeSubscriptionMessageConfirmed";
    }

    public static String OnOneTimeSubscriptionMessageCancelledCallbackMethodName() {
        return "OnOneTimeSubscriptionMessageCancelled";
    }

    public static String OnOpenAppFromWeChatCallbackMethodName() {
        return "OnOpenAppFromWeChat";
    }

    public static String OnShareSucceedCallbackMethodName() {
        return "OnShareSucceed";
    }

    public static String OnPaymentSucceedCallbackMethodName() {
        return "OnPaymentSucceed";
    }

    public static String OnPaymentFailedCallbackMethodName() {
        return "OnPaymentFailed";
    }

    public static String OnPaymentCancelledCallbackMethodName() {
        return "OnPaymentCancelled";
    }

    public static String OnWeChatMiniProgramOpenAppCallbackMethodName() {
        return "OnWeChatMiniProgramOpenApp";
    }
}
