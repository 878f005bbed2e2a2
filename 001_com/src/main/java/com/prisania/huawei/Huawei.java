/*
 * Static bridge between Unity and the Huawei Mobile Services SDKs for account, in-app purchase,
 * app update and channel tracking. Unity calls InitializeAPI first with a JSON configuration,
 * which is parsed into a HuaweiConfiguration and used to set up logging to Unity; the method then
 * initializes the game services client, starts an update check, reports success and checks for a
 * sandbox account. Most operations either launch a dedicated activity with intent extras or call a
 * helper class. Results go back to Unity through the Send*Event methods, which take the receiving
 * game object and callback names from the configuration. Every call runs against
 * UnityPlayer.currentActivity.
 */
package com.prisania.huawei;

import android.app.Activity;
import android.content.Intent;

import com.prisania.huawei.account.HuaweiRevokeAccessActivity;
import com.prisania.huawei.account.HuaweiSignInActivity;
import com.prisania.huawei.account.HuaweiSignOutActivity;
import com.prisania.huawei.data.HuaweiConfiguration;
import com.prisania.huawei.purchase.HuaweiBillingSupportedActivity;
import com.prisania.huawei.purchase.HuaweiConsumeOwnedPurchase;
import com.prisania.huawei.purchase.HuaweiPurchaseActivity;
import com.prisania.huawei.purchase.HuaweiPurchasesFetcher;
import com.prisania.huawei.purchase.HuaweiSkuDetailsFetcher;
import com.prisania.huawei.utils.HuaweiActivityHelper;
import com.prisania.huawei.utils.HuaweiChannelTracker;
import com.prisania.huawei.utils.HuaweiUnityLogger;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.iap.entity.StartIapActivityReq;
import com.huawei.hms.iap.entity.StartIapActivityResult;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.iap.IapApiException;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.unity3d.player.UnityPlayer;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class Huawei {

    /**
     * Kept so that GetConfig can rebuild the configuration when the parsed copy is null; both
     * fields stay null until InitializeAPI runs.
     */
    private static String _configJSON;
    private static HuaweiConfiguration _huaweiConfiguration;
    private static final String TAG = "Huawei";

    public static void InitializeAPI(final String configJSON) {

        _configJSON = configJSON;
        _huaweiConfiguration = new HuaweiConfiguration(configJSON);

        // Set up before any other step so that later log calls can reach the Unity object named in
        // the configuration.
        HuaweiUnityLogger.Initialize(_huaweiConfiguration.UnityHuaweiGameObjectName(), _huaweiConfiguration.LogMethodName());
        HuaweiUnityLogger.LogD(TAG, "Initializing HuaweiUnityPurchasing plugin.");

        JosAppsClient client = JosApps.getJosAppsClient(UnityPlayer.currentActivity);
        client.init();

        //Every time the game launches, check AppGallery for an update
        checkUpdate();
        // Success is sent before the asynchronous update and sandbox checks finish; their outcomes
        // are only logged and never sent as events.
        SendInitializeSuccessEvent("");
        CheckIsSandboxActivatedResult();
    }

    public static void CheckIsSandboxActivatedResult() {
        // Both listeners only log: the result object is not examined, and nothing is sent to Unity
        // on either path.
        Task<IsSandboxActivatedResult> task = Iap.getIapClient(UnityPlayer.currentActivity).isSandboxActivated(new IsSandboxActivatedReq());
        task.addOnSuccessListener(new OnSuccessListener<IsSandboxActivatedResult>() {
            @Override
            public void onSuccess(IsSandboxActivatedResult result) {
                HuaweiUnityLogger.LogD(TAG, "CheckIsSandboxActivatedResult success");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Obtain the error code in the information carried in the exception.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    HuaweiUnityLogger.LogE(TAG, "CheckIsSandboxActivatedResult fail:" + apiException.getStatusCode() + " message:" + apiException.getMessage());
                } else {
                    HuaweiUnityLogger.LogE(TAG, "CheckIsSandboxActivatedResult fail with other issue");
                }
            }
        });
    }

    /**
     * If the parsed configuration is missing, it is parsed again from _configJSON; before
     * InitializeAPI has run, that string is null as well.
     */
    private static HuaweiConfiguration GetConfig () {
        if(_huaweiConfiguration == null) {
            _huaweiConfiguration = new HuaweiConfiguration(_configJSON);
        }
        return _huaweiConfiguration;
    }

    public static void InitializeStore(boolean forceLogin)
    {
        IsBillingSupported(forceLogin);
    }

    public static void SignIn() {
        HuaweiActivityHelper.openActivity(UnityPlayer.currentActivity, HuaweiSignInActivity.class);
    }

    public static void SignOut() {
        HuaweiActivityHelper.openActivity(UnityPlayer.currentActivity, HuaweiSignOutActivity.class);
    }
    public static void RevokeAccess() {
        HuaweiActivityHelper.openActivity(UnityPlayer.currentActivity, HuaweiRevokeAccessActivity.class);
    }
    public static void IsBillingSupported(boolean isLogin) {
        Intent checkBillingIntent = new Intent(UnityPlayer.currentActivity, HuaweiBillingSupportedActivity.class);
        // The flag travels as the "ForceLogin" extra, so this key must match the one the billing
        // activity reads.
        checkBillingIntent.putExtra("ForceLogin", isLogin);
        UnityPlayer.currentActivity.startActivity(checkBillingIntent);
    }

    /**
     * A new fetcher is created for each call, and purchasesDatasType is passed on unchanged.
     */
    public static void GetPurchasesDatas(int purchasesDatasType) {
        HuaweiPurchasesFetcher getPurchases = new HuaweiPurchasesFetcher();
        getPurchases.fetchPurchases(UnityPlayer.currentActivity, purchasesDatasType);
    }

    public static void GetSkuDetails(String skuIDs, int priceType) {

        HuaweiSkuDetailsFetcher getSkuDetails = new HuaweiSkuDetailsFetcher();
        getSkuDetails.fetchSkuDetails(UnityPlayer.currentActivity, skuIDs, priceType);
    }

    public static void Purchase(String skuID, int priceType) {
        // Same as the three-argument form with an empty developer payload.
        Huawei.Purchase(skuID, priceType, "");
    }

    public static void Purchase(String skuID, int priceType, String developerPayload) {
        Intent intent = new Intent(UnityPlayer.currentActivity, HuaweiPurchaseActivity.class);
        intent.putExtra("HuaweiPurchaseSkuID", skuID);
        intent.putExtra("HuaweiPurchaseType", priceType);
        // Putting the configuration in the intent requires HuaweiConfiguration to be Serializable
        // or Parcelable. It reads _huaweiConfiguration directly rather than GetConfig(), so the
        // extra is null if InitializeAPI has not run.
        intent.putExtra("HuaweiConfiguration", _huaweiConfiguration);
        intent.putExtra("HuaweiDeveloperPayload",developerPayload);
        UnityPlayer.currentActivity.startActivity(intent);
    }

    public static void ShowSubscriptionManagerPage(){
        StartIapActivityReq req = new StartIapActivityReq();
        // 2: subscription management page
        req.setType(2);
        // Captured once, so the success listener opens the page on the activity that made the
        // request even if currentActivity changes in the meantime.
        final Activity activity = UnityPlayer.currentActivity;
        Iap.getIapClient(activity).startIapActivity(req).addOnSuccessListener(new OnSuccessListener<StartIapActivityResult>() {
            @Override
            public void onSuccess(StartIapActivityResult result) {
                // The page is successfully displayed.
                HuaweiUnityLogger.LogD("startIapActivity", "onSuccess");
                // A null result reaches onSuccess without showing anything.
                if (result != null) {
                    result.startActivity(activity);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The exception is captured from the task if the page fails to be displayed.
                HuaweiUnityLogger.LogE("startIapActivity", "onFailure");}
        });
    }

    public static void Consume (String purchaseToken) {
        HuaweiConsumeOwnedPurchase.Consume(UnityPlayer.currentActivity, purchaseToken);
    }

    /**
     * Looks up the channel tracking ID for trackKey through HuaweiChannelTracker, using the
     * current activity.
     */
    public static String GetTrackId(String trackKey) {
        return HuaweiChannelTracker.getTrackId(trackKey, UnityPlayer.currentActivity);
    }

    /**
     * Receives the asynchronous update-check result. Only onUpdateInfo carrying an ApkUpgradeInfo
     * leads to a dialog; every other outcome is only logged.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {
        /**
         * Held weakly so that a pending update check does not keep the activity alive.
         */
        private WeakReference<Activity> weakMainActivity;

        private UpdateCallBack(Activity activity) {
            this.weakMainActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            // Result of the update check.
            if (intent != null) {
                if (weakMainActivity != null && weakMainActivity.get() != null) {
                    weakMainActivity.get();
                }
                // The -1 defaults stand for extras that are absent from the intent.
                int status = intent.getIntExtra("status", -1);
                int failcause = intent.getIntExtra("failcause", -1);
                String failreason = intent.getStringExtra("failreason");
                HuaweiUnityLogger.LogD(TAG, "onUpdateInfo status: " + status + ",FAIL_CODE: " + failcause + ",FAIL_REASON: " + failreason + ",STATUS: " + status);
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    // Must be stored before checkUpdatePop runs, because that method reads the
                    // static field rather than taking the info as a parameter.
                    apkUpgradeInfo = (ApkUpgradeInfo) info;
                    // forceUpdate is false, so the dialog does not force the update.
                    checkUpdatePop(false);
                    HuaweiUnityLogger.LogD(TAG, "will show update popup | apkUpgradeInfo: " + apkUpgradeInfo.toString());
                } else {
                    HuaweiUnityLogger.LogE(TAG, "info is not instance of ApkUpgradeInfo, will not show update popup");
                }
            } else {
                HuaweiUnityLogger.LogE(TAG, "intent is null, will not show update popup");
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            // App Market is not installed.
            HuaweiUnityLogger.LogE(TAG, "AppGallery is not installed");
        }

        @Override
        public void onMarketStoreError(int status) {
            //int status: store error code.
            HuaweiUnityLogger.LogE(TAG, "checkupdate failed, onMarketStoreError, status: " + status);
        }

        @Override
        public void onUpdateStoreError(int status) {
            // int status: store error code.
            HuaweiUnityLogger.LogE(TAG, "checkupdate failed, onUpdateStoreError, status: " + status);
        }
    }


    /**
     * Set only by UpdateCallBack.onUpdateInfo; each new check result overwrites it.
     */
    private static ApkUpgradeInfo apkUpgradeInfo;
    private static void checkUpdate() {
        // Check for updates to apps.
        HuaweiUnityLogger.LogD(TAG, "Start to CheckUpdate");
        AppUpdateClient client = JosApps.getAppUpdateClient(UnityPlayer.currentActivity);
        // The callback holds the same activity the check runs on.
        client.checkAppUpdate(UnityPlayer.currentActivity, new UpdateCallBack(UnityPlayer.currentActivity));
    }

    private static void checkUpdatePop(boolean forceUpdate) {
        JosApps.getAppUpdateClient(UnityPlayer.currentActivity).showUpdateDialog(UnityPlayer.currentActivity, apkUpgradeInfo, forceUpdate);
        HuaweiUnityLogger.LogD(TAG, "checkUpdatePop success");
    }


    /**
     * This method and the other Send*Event methods that take no configuration go through
     * GetConfig(), so they fall back to reparsing _configJSON when the parsed configuration is
     * missing.
     */
    public static void SendGenericErrorEvent(String errorMessage) {
        UnityPlayer.UnitySendMessage(GetConfig().UnityHuaweiGameObjectName(), GetConfig().GenericErrorCallbackMethodName(), errorMessage);
    }
    public static void SendInitializeSuccessEvent(String empty) {
        UnityPlayer.UnitySendMessage(GetConfig().UnityHuaweiGameObjectName(), GetConfig().InitializeSuccessCallbackMethodName(), empty);
    }
    public static void SendInitializeFailedEvent(String empty) {
        UnityPlayer.UnitySendMessage(GetConfig().UnityHuaweiGameObjectName(), GetConfig().InitializeFailedCallbackMethodName(), empty);
    }
    public static void SendSignInSuccessEvent(String jsonPlayer) {
        UnityPlayer.UnitySendMessage(GetConfig().UnityHuaweiGameObjectName(), GetConfig().SignInSuccessCallbackMethodName(), jsonPlayer);
    }
    public static void SendSignInFailedEvent(String errorMessage) {
        UnityPlayer.UnitySendMessage(GetConfig().UnityHuaweiGameObjectName(), GetConfig().SignInFailedCallbackMethodName(), errorMessage);
    }

    public static void SendSignOutSuccessEvent(String empty) {
        UnityPlayer.UnitySendMessage(GetConfig().UnityHuaweiGameObjectName(), GetConfig().SignOutSuccessCallbackMethodName(), empty);
    }

    public static void SendSignOutFailedEvent(String errorMessage) {
        UnityPlayer.UnitySendMessage(GetConfig().UnityHuaweiGameObjectName(), GetConfig().SignOutFailedCallbackMethodName(), errorMessage);
    }

    public static void SendBillingSupportedSuccessEvent(String jsonBillingResult) {
        UnityPlayer.UnitySendMessage(GetConfig().UnityHuaweiGameObjectName(), GetConfig().BillingSupportedSuccessCallbackMethodName(), jsonBillingResult);
    }

    public static void SendBillingSupportedFailedEvent(String errorMessage) {
        UnityPlayer.UnitySendMessage(GetConfig().UnityHuaweiGameObjectName(), GetConfig().BillingSupportedFailedCallbackMethodName(), errorMessage);
    }
    public static void SendGetPurchaseSuccessEvent(String jsonID) {
        UnityPlayer.UnitySendMessage(GetConfig().UnityHuaweiGameObjectName(), GetConfig().GetPurchasesDatasSuccessCallbackMethodName(), jsonID);
    }
    public static void SendGetPurchaseFailedEvent(String jsonID) {
        UnityPlayer.UnitySendMessage(GetConfig().UnityHuaweiGameObjectName(), GetConfig().GetPurchasesDatasFailedCallbackMethodName(), jsonID);
    }
    public static void SendSkuDetailsSuccessEvent(String jsonSkuDetails) {
        UnityPlayer.UnitySendMessage(GetConfig().UnityHuaweiGameObjectName(), GetConfig().GetSkuDetailsSuccessCallbackMethodName(), jsonSkuDetails);
    }
    public static void SendSkuDetailsFailedEvent(String errorMessage) {
        UnityPlayer.UnitySendMessage(GetConfig().UnityHuaweiGameObjectName(), GetConfig().GetSkuDetailsFailedCallbackMethodName(), errorMessage);
    }
    /**
     * The purchase events use the configuration passed in rather than the static field, so a
     * caller holding its own copy, such as one received through an intent, can report results.
     */
    public static void SendBuySuccessEvent(HuaweiConfiguration config, String message) {
        UnityPlayer.UnitySendMessage(config.UnityHuaweiGameObjectName(), config.PurchaseSuccessCallbackMethodName(), message);
    }
    public static void SendBuyFailedEvent(HuaweiConfiguration config, String message) {
        UnityPlayer.UnitySendMessage(config.UnityHuaweiGameObjectName(), config.PurchaseFailedCallbackMethodName(), message);
    }
    /**
     * The consume events read _huaweiConfiguration directly and skip GetConfig's fallback, so they
     * need InitializeAPI to have run first.
     */
    public static void SendConsumeSuccessEvent(String message) {
        UnityPlayer.UnitySendMessage(_huaweiConfiguration.UnityHuaweiGameObjectName(), _huaweiConfiguration.ConsumeSuccessCallbackMethodName(), message);
    }
    public static void SendConsumeFailedEvent(HuaweiConfiguration config, String message) {
        UnityPlayer.UnitySendMessage(_huaweiConfiguration.UnityHuaweiGameObjectName(), _huaweiConfiguration.ConsumeFailedCallbackMethodName(), message);
    }
}
