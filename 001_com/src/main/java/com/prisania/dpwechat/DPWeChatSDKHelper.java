/*
 * Bridges a Unity game to the WeChat Open SDK through one shared IWXAPI handle, which Initialize
 * or initializeNative must create before any request method runs. Each request method records a
 * request-type string in DPWeChatSDKConfig and clears HasResponse before sending. When the player
 * comes back, CheckActionBackFromWeChatApp compares that request type with the recorded response
 * type, sends a fallback callback to Unity if no matching response was recorded, and then clears
 * both strings. Image and link shares decode or download a bitmap, attach a scaled thumbnail and
 * send a SendMessageToWX request to a friend chat or to Moments. Launch data passed in from
 * outside waits in static fields until Unity polls for it and reads it.
 */
package com.prisania.dpwechat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class DPWeChatSDKHelper {
    /**
     * Null until Initialize or initializeNative runs, and every request method dereferences it
     * without a check.
     */
    private static IWXAPI _iWXAPI;
    private static final String TAG = "DPWeChatSDKHelper";
    /**
     * Together with _weChatLaunchAppData this works as a one-slot mailbox: the setter fills both,
     * the getter clears only the flag.
     */
    private static boolean _hasNewWeChatLaunchAppData = false;
    private static String _weChatLaunchAppData = "";

    public static void Initialize(String unityGameObjectName) {
        // Config must be set up first, because the utils initialization reads the Unity object
        // name and log method name back from it.
        DPWeChatSDKConfig.InitializeSDKConfig(unityGameObjectName);
        DPWeChatSDKUtils.Initialize(DPWeChatSDKConfig.UnityGameObjectName(), DPWeChatSDKConfig.LogMethodName());
        _iWXAPI = WXAPIFactory.createWXAPI(UnityPlayer.currentActivity, DPWeChatSDKConfig.AppID(), true);
        _iWXAPI.registerApp(DPWeChatSDKConfig.AppID());
    }

    /**
     * Entry point for a plain Android context. It skips config and utils setup, so it relies on
     * DPWeChatSDKConfig.AppID() already being usable, and Unity callbacks stay silent if the utils
     * were never initialized.
     */
    public static void initializeNative(Context context) {
        Log.e("WXPayEntryActivity", "initializeNative");
        _iWXAPI = WXAPIFactory.createWXAPI(context, DPWeChatSDKConfig.AppID(), true);
        _iWXAPI.registerApp(DPWeChatSDKConfig.AppID());
    }

    // 订阅消息 仅申请一次
    public static void OneTimeSubscriptionMessage() {
        // The request type is recorded before sending so that CheckActionBackFromWeChatApp can
        // tell what the player went to WeChat for.
        DPWeChatSDKConfig.CurrentRequestType = "OneTimeSubscriptionMessageRequestType";
        DPWeChatSDKConfig.HasResponse = false;
        /*判断当前版本是否支持订阅消息接口*/
        if (_iWXAPI.getWXAppSupportAPI() >= 620756998) {
            SubscribeMessage.Req req = new SubscribeMessage.Req();
            // scene is a random value in 0..254, and reserved is a 100-character random string of
            // letters and digits.
            req.scene = DPWeChatSDKUtils.GetRandomInteger(255);
            req.templateID = DPWeChatSDKConfig.TemplateID();
            req.reserved = DPWeChatSDKUtils.GetRandomIntegerAndLetter(100);

            _iWXAPI.sendReq(req);
        } else {
            // 如果当前版本不支持订阅消息接口，不需要到微信认证页面
            CheckActionBackFromWeChatApp();
        }
    }

    /**
     * 登录授权
     */
    public static void AuthLogin() {
        DPWeChatSDKConfig.CurrentRequestType = "AuthLoginRequestType";
        DPWeChatSDKConfig.HasResponse = false;

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is the package name followed by a random integer in [0, Integer.MAX_VALUE),
        // for example "com.example.game48213".
        req.state = UnityPlayer.currentActivity.getPackageName() + DPWeChatSDKUtils.GetRandomInteger(Integer.MAX_VALUE);
        _iWXAPI.sendReq(req);
    }

    /**
     * 检测从微信app回到游戏的具体行为
     */
    public static void CheckActionBackFromWeChatApp() {
        // Any of the three auth response types counts as answered, and anything else, including an
        // empty response type, is reported to Unity as a cancelled login.
        if (DPWeChatSDKConfig.CurrentRequestType.equals("AuthLoginRequestType")) {
            if (!DPWeChatSDKConfig.CurrentResponseType.equals("AuthLoginAcceptedResponseType")
                && !DPWeChatSDKConfig.CurrentResponseType.equals("AuthLoginCancelledResponseType")
                && !DPWeChatSDKConfig.CurrentResponseType.equals("AuthLoginDeniedResponseType")) {
                    DPWeChatSDKUtils.SendMessageToUnity(DPWeChatSDKConfig.OnAuthLoginCancelledCallbackMethodName(), "");
            }
        } else if (DPWeChatSDKConfig.CurrentRequestType.equals("OneTimeSubscriptionMessageRequestType")
                && !DPWeChatSDKConfig.CurrentResponseType.equals("OneTimeSubscriptionMessageConfirmedResponseType")) {
            DPWeChatSDKUtils.SendMessageToUnity(DPWeChatSDKConfig.OnOpenAppFromWeChatCallbackMethodName(), "");
        } else if (DPWeChatSDKConfig.CurrentRequestType.equals("ShareToFriendRequestType")
                && !DPWeChatSDKConfig.CurrentResponseType.equals("ShareToFriendResponseType")) {
            // The share branches send the same success callback with "0" for a friend share and
            // "1" for a Moments share whenever the matching response type was not recorded.
            DPWeChatSDKUtils.SendMessageToUnity(DPWeChatSDKConfig.OnShareSucceedCallbackMethodName(), "0");
        } else if (DPWeChatSDKConfig.CurrentRequestType.equals("ShareToMomentsRequestType")
                && !DPWeChatSDKConfig.CurrentResponseType.equals("ShareToMomentsResponseType")) {
            DPWeChatSDKUtils.SendMessageToUnity(DPWeChatSDKConfig.OnShareSucceedCallbackMethodName(), "1");
        } else if (DPWeChatSDKConfig.CurrentRequestType.equals("PayRequestType")
                && !DPWeChatSDKConfig.CurrentResponseType.equals("PayResponseType")) {
            DPWeChatSDKUtils.SendMessageToUnity(DPWeChatSDKConfig.OnPaymentCancelledCallbackMethodName(), "");
        } else if (DPWeChatSDKConfig.CurrentRequestType.equals("OpenWeChatMiniProgramRequestType")
                && !DPWeChatSDKConfig.CurrentResponseType.equals("OpenWeChatMiniProgramResponseType")) {
            DPWeChatSDKUtils.SendMessageToUnity(DPWeChatSDKConfig.OnWeChatMiniProgramOpenAppCallbackMethodName(), "");
        }

        // Reset config
        DPWeChatSDKConfig.CurrentRequestType = "";
        DPWeChatSDKConfig.CurrentResponseType = "";
    }

    /**
     * 分享图片给好友
     */
    public static void ShareImageToFriend(String base64ImageString) {
        DPWeChatSDKConfig.CurrentRequestType = "ShareToFriendRequestType";
        // HasResponse is cleared inside ShareImage rather than here, and the same holds for the
        // image-URL variants in ShareImageUrl.
        ShareImage(base64ImageString, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享图片到朋友圈
     */
    public static void ShareImageToMoments(String base64ImageString) {
        DPWeChatSDKConfig.CurrentRequestType = "ShareToMomentsRequestType";
        ShareImage(base64ImageString, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 分享图片路径给好友
     */
    public static void ShareImageUrlToFriend(String imageUrl) {
        DPWeChatSDKConfig.CurrentRequestType = "ShareToFriendRequestType";
        ShareImageUrl(imageUrl, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享图片路径到朋友圈
     */
    public static void ShareImageUrlToMoments(String imageUrl) {
        DPWeChatSDKConfig.CurrentRequestType = "ShareToMomentsRequestType";
        ShareImageUrl(imageUrl, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 分享链接给好友
     */
    public static void ShareUrlToFriend(String title,
                                        String description,
                                        String webPageUrl,
                                        String thumbImageUrl) {
        DPWeChatSDKConfig.CurrentRequestType = "ShareToFriendRequestType";
        DPWeChatSDKConfig.HasResponse = false;
        ShareUrl(title, description, webPageUrl, thumbImageUrl, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享链接到朋友圈
     */
    public static void ShareUrlToMoments(String title,
                                         String description,
                                         String webPageUrl,
                                         String thumbImageUrl) {
        DPWeChatSDKConfig.CurrentRequestType = "ShareToMomentsRequestType";
        DPWeChatSDKConfig.HasResponse = false;
        ShareUrl(title, description, webPageUrl, thumbImageUrl, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 打开微信小程序
     *
     * @param userName 微信原始ID
     * @param path     页面路径
     */
    public static void OpenWeChatMiniProgram(String userName, String path) {
        DPWeChatSDKConfig.CurrentRequestType = "OpenWeChatMiniProgramRequestType";
        DPWeChatSDKConfig.HasResponse = false;
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 填小程序原始id
        req.userName = userName;
        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.path = path;
        // 可选打开 开发版，体验版和正式版 默认正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        _iWXAPI.sendReq(req);

    }

    private static void ShareImage(String base64ImageString, int scene) {
        DPWeChatSDKConfig.HasResponse = false;
        // Base64.DEFAULT decoding throws IllegalArgumentException on malformed input, before any
        // request is built.
        byte[] imageData = DPWeChatSDKUtils.GetDecodedByteArray(base64ImageString);
        ShareImageBySceneWithByteArray(imageData, scene);
    }

    private static void ShareImageUrl(String imageUrl, int scene) {
        DPWeChatSDKConfig.HasResponse = false;
        // The download runs on the calling thread. On failure nothing is sent, yet
        // CurrentRequestType stays set, so the next return from WeChat still triggers the fallback
        // callback.
        Bitmap bitmap = DPWeChatSDKUtils.GetBitmapByImageUrl(imageUrl);
        if (bitmap != null) {
            ShareImageBySceneWithBitmap(bitmap, scene);
        } else {
            Log.d(TAG, "Share image url bitmap is null!");
        }
    }

    private static void ShareImageBySceneWithByteArray(byte[] imageData, int scene) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        ShareImageBySceneWithBitmap(bitmap, scene);
    }

    private static void ShareImageBySceneWithBitmap(Bitmap bitmap, int scene) {
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        // 初始化WXMediaMessage对象
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = wxImageObject;
        // 设置发送消息中要展示的缩略图
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        wxMediaMessage.thumbData = DPWeChatSDKUtils.ConvertBitmapToByteArray(thumbBitmap, true);

        // 构造请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the current epoch-millisecond count as a string, so two shares within
        // the same millisecond get the same value.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxMediaMessage;
        req.scene = scene;
        _iWXAPI.sendReq(req);
    }

    private static void ShareUrl(String title,
                                 String description,
                                 String webPageUrl,
                                 String thumbImageUrl,
                                 int scene) {
        Log.d(TAG, "Share url title: " + title
                + " description: " + description
                + " webPageUrl: " + webPageUrl
                + " thumbImageUrl: " + thumbImageUrl);
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webPageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = description;
        // The thumbnail is optional here: if the download fails, the link is still sent without
        // thumbData, and a successful download is scaled to 100x100.
        Bitmap bitmap = DPWeChatSDKUtils.GetBitmapByImageUrl(thumbImageUrl);
        if (bitmap != null) {
            Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            bitmap.recycle();
            msg.thumbData = DPWeChatSDKUtils.ConvertBitmapToByteArray(thumbBitmap, true);
        } else {
            Log.d(TAG, "Share url thumb image bitmap is null!");
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        _iWXAPI.sendReq(req);
    }

    /**
     * 微信是否已安装
     *
     * @return Returns true if WeChat is installed, or false if not installed
     */
    public static boolean IsWeChatAppInstalled() {
        return _iWXAPI.isWXAppInstalled();
    }

    /**
     * 打开微信APP
     */
    public static void OpenWeChatApp() {
        Intent intent = new Intent();
        // Starts WeChat's launcher activity by explicit component in a new task with request code
        // 0. This bypasses _iWXAPI, so it works even before Initialize.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        UnityPlayer.currentActivity.startActivityForResult(intent, 0);
    }

    /**
     * 设置从微信APP外部唤醒游戏带来的信息
     */
    public static void SetWeChatOpenLaunchAppData(String data) {
        // Null or empty data is ignored, so earlier data and its flag stay as they were.
        if (data != null && !data.isEmpty()) {
            _weChatLaunchAppData = data;
            _hasNewWeChatLaunchAppData = true;
        }
    }

    /**
     * 获取从微信APP外部唤醒游戏带来的信息
     */
    public static String GetWeChatLaunchAppData() {
        // Reading clears only the flag and keeps the data, so repeated reads return the same
        // string until new data arrives.
        _hasNewWeChatLaunchAppData = false;
        return _weChatLaunchAppData;
    }

    /**
     * 是否有新的从微信APP外部唤醒游戏带来的信息
     */
    public static boolean HasNewWeChatLaunchAppData() {
        return _hasNewWeChatLaunchAppData;
    }

    /**
     * 微信支付
     */
    public static void Pay(String partnerId, String prepayId, String nonceStr, String sign, String timeStamp, String packageValue) {
        DPWeChatSDKConfig.CurrentRequestType = "PayRequestType";
        DPWeChatSDKConfig.HasResponse = false;
        PayReq request = new PayReq();
        // Only the app ID comes from config, and every other field is copied unchanged from the
        // caller, because no signing or validation happens here.
        request.appId = DPWeChatSDKConfig.AppID();
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.sign = sign;
        request.timeStamp = timeStamp;
        request.packageValue = packageValue;
        _iWXAPI.sendReq(request);
    }
}
