package com.prisania.huawei.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import com.huawei.hms.support.api.client.Status;

public class HuaweiActivityHelper {
    private static final String TAG = "HuaweiActivityHelper";
    public static void openActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    public static void startResolutionForResult(Activity activity, Status status, int requestCode) {

        // Check whether the status is null to prevent code errors caused by constructing Intent using a null value.
        if (status == null) {
            HuaweiUnityLogger.LogE(TAG, activity.getPackageName() + "| status is null");
            activity.finish();
            return;
        }

        // Call the startResolutionForResult method of the status object to open the resolution screen.
        if (status.hasResolution()) {
            try {
                status.startResolutionForResult(activity, requestCode);
            } catch (IntentSender.SendIntentException exp) {
                HuaweiUnityLogger.LogE(TAG, activity.getPackageName() + " | " + exp.getMessage());
                activity.finish();
            }
        } else {
            // If the result does not carry any Intent, finish the activity.
            HuaweiUnityLogger.LogE(TAG, activity.getPackageName() + " | intent is null");
            activity.finish();
        }
    }
}
