// Stand-in for HMS JOS's JosApps (HMS not served; plain stand-in): init does nothing, and the update check
// answers on the main thread that AppGallery is not installed, so no update dialog is ever shown.
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class JosApps {

    private static final JosAppsClient josAppsClient = () -> { };

    private static final AppUpdateClient appUpdateClient = new AppUpdateClient() {
        @Override
        public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onMarketInstallInfo(new Intent()));
        }

        @Override
        public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        }
    };

    public static JosAppsClient getJosAppsClient(Activity activity) {
        return josAppsClient;
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return appUpdateClient;
    }
}
