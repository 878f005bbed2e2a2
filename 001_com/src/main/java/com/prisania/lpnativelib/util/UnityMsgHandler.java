/*
 * Static entry points, each taking the calling Activity, receive values from a Unity game and hand
 * them to the app's singletons. User and VIP data go to DataHelper and VipStateHelper, store data
 * goes to DataHelper and SkuHelper, and navigation goes through PageRouter, ReferManager or plain
 * startActivity. The showNativeUi overloads chain into each other, so the wider ones set extra
 * state and then reuse the narrower path. Most methods only store a value and log it. A few also
 * open a native page or, like getLockStateByResourceId and getAndroidChannel, return a value to
 * the caller.
 */
package com.prisania.lpnativelib.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.prisania.lpnativelib.HorRouterActivity;
import com.prisania.lpnativelib.data.DataHelper;
import com.prisania.lpnativelib.helper.CourseCacheHelper;
import com.prisania.lpnativelib.helper.LifeCycleHelper;
import com.prisania.lpnativelib.helper.SkuHelper;
import com.prisania.lpnativelib.helper.VipStateHelper;
import com.prisania.lpnativelib.network.NetConfig;
import com.prisania.lpnativelib.router.PageRouter;
import com.prisania.lpnativelib.router.ReferManager;
import com.prisania.lpnativelib.storepage.bean.PersuadeBean;
import com.prisania.lpnativelib.sudoku.ExpandDetailsActivity;
import com.prisania.lpnativelib.usercenter.ImageProjectionActivity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

public class UnityMsgHandler {

    /**
     * Refreshes app parameters from the activity before storing the user fields, then always opens
     * HorRouterActivity; actv must be non-null since it is dereferenced.
     */
    public static void showNativeUi(final Activity actv, String userToken, String userName, String userId, boolean isVip, boolean isSubscription) {
        Log.e("UnityMsgHandler", "------showNativeUi------ isvip:" + isVip);
        DataHelper.INSTANCE.refreshAppParams(actv);
        DataHelper.INSTANCE.setUserInfo(userToken, userName, userId, isVip);
        DataHelper.INSTANCE.setSubscription(isSubscription);
        actv.startActivity(new Intent(actv, HorRouterActivity.class));
    }

    /**
     * userDataString--string
     * sunlockDataString--string
     */
    public static void showNativeUi(final Activity actv, String userDataString, String sunlockDataString) {
        Log.e("UnityMsgHandler", "------showNativeUi------ userDataString:" + userDataString);
        Log.e("UnityMsgHandler", "------showNativeUi------ sunlockDataString:" + sunlockDataString);
        // User data arrives as one string here, unlike the five-field overload above, and app
        // parameters are not refreshed on this path.
        DataHelper.INSTANCE.setUserInfo(userDataString);

        VipStateHelper.INSTANCE.setVipBean(sunlockDataString);

        // HorRouterActivity is started only when PageRouter.INSTANCE.onBackPress returns false for
        // this activity; when it returns true no activity is started here.
        if (!PageRouter.INSTANCE.onBackPress(actv)) {
            actv.startActivity(new Intent(actv, HorRouterActivity.class));
        }
    }

    /**
     * userDataString--string
     * sunlockDataString--string
     * accessPoint--string
     */
    public static void showNativeUi(final Activity actv, String userDataString, String sunlockDataString, String accessPoint) {
        // The base overload runs first, so user and VIP state are stored, and any
        // HorRouterActivity start is issued, before the access-point page below is opened.
        showNativeUi(actv, userDataString, sunlockDataString);
        Log.e("UnityMsgHandler", "------showNativeUi------ accessPoint:" + accessPoint);
        // Matching is case-sensitive and null-safe, since the literal is the receiver; any value
        // other than Scan or sudoku opens no extra page.
        if ("Scan".equals(accessPoint)) {
            try {
                // The user-centre activity is looked up by name through the application class
                // loader; if the class is absent the exception is printed and no page opens.
                Class clazz = actv.getApplication().getClassLoader().loadClass("com.prisania.lpnativelib.usercenter.UserCenterActivity");
                // The calling activity's class is recorded as the referrer under the simple name
                // of the target class before the intent is sent.
                ReferManager.INSTANCE.addRefer(clazz.getSimpleName(), actv.getClass());
                Intent intent = new Intent(actv, clazz);
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of that activity to
                // the front instead of stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("centerFormKey", true);
                actv.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if ("sudoku".equals(accessPoint)) {
            // The sudoku page gets its data from the ExpandDetailsActivity companion's getData and
            // is opened through PageRouter rather than a raw intent.
            PageRouter.INSTANCE.openActivity(actv,ExpandDetailsActivity.class,ExpandDetailsActivity.Companion.getData());
        }
    }

    public static void showNativeUi(final Activity actv, String userDataString, String sunlockDataString, String accessPoint, boolean isOversea) {
        // The oversea flag is set before delegating, so it is already in NetConfig when the
        // chained overloads start any activity.
        NetConfig.INSTANCE.setOversea(isOversea);
        showNativeUi(actv, userDataString, sunlockDataString, accessPoint);
    }

    /**
     * Unlike the two-argument SendTierType below, this overload also updates the oversea flag in
     * NetConfig.
     */
    public static void SendTierType(final Activity activity, String type, boolean isOversea) {
        Log.e("UnityMsgHandler", "------SendTierType------");
        DataHelper.INSTANCE.setCurrentEnv(type);
        NetConfig.INSTANCE.setOversea(isOversea);
    }

    public static void openMyCenter(final Activity actv) {
        Log.e("UnityMsgHandler", "------openMyCenter------");
        // The target is named by a string, and resolving it is left to PageRouter.
        PageRouter.INSTANCE.openActivity(actv, "UserCenterActivity");
    }

    /**
     * Stores the same user fields as the first showNativeUi overload but neither refreshes app
     * parameters nor starts an activity.
     */
    public static void setUserToken(final Activity actv, String userToken, String userName, String userId, boolean isVip, boolean isSubscription) {
        Log.e("UnityMsgHandler", "------setUserToken------ isvip:" + isVip);
        DataHelper.INSTANCE.setUserInfo(userToken, userName, userId, isVip);
    }

    /**
     * userDataString--string
     * sunlockDataString--string
     */
    public static void setUserToken(final Activity actv, String userDataString, String sunlockDataString) {
        Log.e("UnityMsgHandler", "------setUserToken------ userDataString:" + userDataString);
        Log.e("UnityMsgHandler", "------setUserToken------ sunlockDataString:" + sunlockDataString);
        // Stores user and VIP data like the three-argument showNativeUi, without any navigation.
        DataHelper.INSTANCE.setUserInfo(userDataString);
        VipStateHelper.INSTANCE.setVipBean(sunlockDataString);
    }

    public static void SendTierType(Activity actv, String currentEnv) {
        Log.e("UnityMsgHandler", "------SendTierType------");
        DataHelper.INSTANCE.setCurrentEnv(currentEnv);

    }

    /**
     * 设置是否拥有活动(ActivityStatus)
     *
     * @param actv
     * @param hasActivity
     */
    public static void setActivityState(Activity actv, boolean hasActivity) {
        DataHelper.INSTANCE.setHasElevenActivity(hasActivity);
        Log.e("UnityMsgHandler", "------setActivityState------");
    }

    /**
     * 设置渠道信息(channel)
     *
     * @param actv
     * @param channel  渠道信息  eg.googleplay
     */
    public static void setChannel(Activity actv, String channel) {
        DataHelper.INSTANCE.setChannel(channel);
        Log.e("UnityMsgHandler", "------setChannel------ channel:" + channel);
    }

    /**
     * 设置用户类型(userType)
     *
     * @param actv
     * @param userType
     */
    public static void sendUserType(Activity actv, String userType) {
        DataHelper.INSTANCE.setUserTag(userType);
        Log.e("UnityMsgHandler", "------sendUserType------ userType:" + userType);
    }

    public static void openGameStore(Activity actv, String accessPoint) {
        Log.e("UnityMsgHandler", "------openGameStore------ accessPoint:" + accessPoint);
        DataHelper.INSTANCE.refreshAppParams(actv);
        // Refreshes app parameters before opening StoreMainActivity by name, passing courseList as
        // PAGE_REFER and the caller's access point as ROUTER_STORE.
        PageRouter.INSTANCE.build(actv, "StoreMainActivity")
                .withParam("PAGE_REFER", "courseList")
                .withParam("ROUTER_STORE", accessPoint)
                .jump(true);
    }

    /**
     * 游戏商店全量数据(storeInfo)
     */
    public static void gameStoreData(Activity actv, String gameStoreData, String privacyPolicyURL,
                                     String termsOfServiceURL, String persuadeConfigData, String payMethod) {
        DataHelper.INSTANCE.setGameStoreData(gameStoreData);
        // The SKU list is refreshed right after the new store data is set, before the URLs, pay
        // method and persuade config are stored.
        SkuHelper.INSTANCE.refreshSkuList();

        DataHelper.INSTANCE.setPrivacyPolicyURL(privacyPolicyURL);
        DataHelper.INSTANCE.setTermsOfServiceURL(termsOfServiceURL);

        DataHelper.INSTANCE.payMethod(payMethod);

        try {
            // If Gson cannot parse the persuade config, the error is only printed and the persuade
            // bean set earlier stays unchanged.
            DataHelper.INSTANCE.setPersuadeBean(new Gson().fromJson(persuadeConfigData, PersuadeBean.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The store data is parsed a second time only to log each element; a JSON error here
            // affects logging alone, since the raw string was already stored.
            JSONArray jsonArray = new JSONArray(gameStoreData);
            for (int i = 0; i < jsonArray.length(); i++) {
                Log.e("UnityMsgHandler", "gameStoreData " + i + " " + jsonArray.getJSONObject(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("UnityMsgHandler", "------privacyPolicyURL:" + privacyPolicyURL + "\n------termsOfServiceURL:" + termsOfServiceURL +
                "\n-------persuadeData:" + persuadeConfigData + "\n-------payMethod:" + payMethod);
    }

    public static void gameStoreData(final Activity actv, String gameStoreData) {
        // Short form: stores the data and refreshes SKUs without touching the URLs, pay method or
        // persuade config.
        DataHelper.INSTANCE.setGameStoreData(gameStoreData);
        SkuHelper.INSTANCE.refreshSkuList();
        Log.e("UnityMsgHandler", "\n------gameStoreData1:  " + gameStoreData);
    }

    /**
     * 根据resourceID查询锁状态，需要返回这个resourceID是否可用
     *
     * @param actv
     * @param resourceId
     * @return true解锁，false锁住
     */
    public static boolean getLockStateByResourceId(Activity actv, String resourceId) {
        Boolean lockState = CourseCacheHelper.INSTANCE.checkResLockState(resourceId);
        Log.e("UnityMsgHandler", "\n------getLockStateByResourceId:  resId" + resourceId + "-----lockState=" + lockState);
        // checkResLockState returns true for unlocked, the meaning Unity expects.
        return lockState;
    }

    //关闭所有Activity
    public static void applicationQuit(Activity actv) {
        Log.e("UnityMsgHandler", "\n------applicationQuit------");
        LifeCycleHelper.INSTANCE.closeAll();
    }

    /**
     * 返回商城结果（用于购买成功的回传）
     *
     * @param succeed
     * @param from
     */
    public static void backGameStore(Activity actv, String screenOrientation, int succeed, int from) {
        Log.e("UnityMsgHandler", "------backGameStore2------ succeed: " + succeed + "  from:" + from);
        // The calling activity is dropped from ReferManager before the store page jump is built,
        // and withRefer(false) is set on the new jump.
        ReferManager.INSTANCE.removeRefer(actv);
        PageRouter.ActivityJumper jumper = PageRouter.INSTANCE.build(actv, "StoreMainActivity")
                .withParam("PAGE_REFER", "courseList")
                .withRefer(false);

        // A succeed value of -100 adds no PAY_STATE parameter; any other value, for example 1 or
        // 0, is passed on unchanged.
        if (succeed != -100) {
            jumper.withParam("PAY_STATE", succeed);
        }
        jumper.jump(true);
    }

    /**
     * 是否使用原生的商城页面
     *
     * @param actv
     * @param use
     */
    public static void useNativeStore(Activity actv, boolean use) {
        Log.e("UnityMsgHandler", "------useNativeStore------ succeed: " + use);
        DataHelper.INSTANCE.setUseNativeStorePage(use);
    }

    /**
     * 缓存本地游戏记录
     *
     * @param actv
     * @param gameRecord
     */
    public static void sendLocalGameRecord(Activity actv, String gameRecord) {
        Log.e("UnityMsgHandler", "------SendLocalGameRecord------ gameRecord: " + gameRecord);
        CourseCacheHelper.INSTANCE.cacheLocalRecord(gameRecord);
    }

    public static String getAndroidChannel(Activity actv) {
        return DataHelper.INSTANCE.getAndroidChannel(actv);
    }

    /**
     * 通知SDK，使用游戏中控制声音的开关，控制SDK音效
     *
     * @param actv
     * @param playSound 音效，true是打开，false是关闭
     * @param playMusic 音乐，true是打开，false是关闭
     */
    public static void soundAndMusic(Activity actv, boolean playSound, boolean playMusic) {
        // Both switches are passed to SPHelper in one call, with the activity as context.
        SPHelper.INSTANCE.synchronizeSoundAndMusic(actv, playSound, playMusic);
    }

    /**
     * Show Air Play Popup
     *
     * @param activity
     */
    public static void ShowAirPlayPopUp(Activity activity) {
        // Builds the jumper directly from the ImageProjectionActivity class, unlike the name-based
        // PageRouter.build calls, with a boolean data extra set to true.
        new PageRouter.ActivityJumper(activity, ImageProjectionActivity.class).withParam("data", true).jump(true);
    }

    private static void openStorePage(final Activity actv, int originSource) {
    }

    private static void openStorePage(final Activity actv, int originSource, int payState) {

    }
}
