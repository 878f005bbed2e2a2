/*
 * Revokes the app's account authorization as soon as the activity starts, then closes itself.
 * onCreate builds an auth service and calls revokeAccess only when that service exists and the
 * network is connected; otherwise the activity finishes at once. revokeAccess starts
 * cancelAuthorization and finishes the activity from both the success and the failure listener, so
 * the activity ends whether or not revocation worked. Unlike sign-in and sign-out, no Huawei event
 * is sent here, and outcomes are only logged.
 */
package com.prisania.huawei.account;

import android.app.Activity;
import android.os.Bundle;

import com.prisania.huawei.utils.HuaweiNetworkHelper;
import com.prisania.huawei.utils.HuaweiUnityLogger;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.service.AccountAuthService;

public class HuaweiRevokeAccessActivity extends Activity {
    private static final String TAG = "HuaweiRevokeAccessActivity";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HuaweiUnityLogger.LogD(TAG, "Start HuaweiRevokeAccessActivity");
        AccountAuthService accountAuthService = HuaweiAccountAuthServiceCreater.CreateAccountAuthService(this);
        if (accountAuthService != null && HuaweiNetworkHelper.IsNetworkConnected(this)) {
            revokeAccess(accountAuthService);
        } else {
            finish();
        }
    }

    /**
     * Needs a non-null service; the task completes later, and the activity stays open until one of
     * the listeners below fires.
     */
    public void revokeAccess(AccountAuthService accountAuthService) {
        HuaweiUnityLogger.LogD(TAG, "revokeAccess");
        accountAuthService.cancelAuthorization().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                HuaweiUnityLogger.LogD(HuaweiRevokeAccessActivity.TAG, "cancelAuthorization Success");
                HuaweiRevokeAccessActivity.this.finish();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only ApiException failures log a status code; every failure finishes the activity.
                if (e instanceof ApiException) {
                    int errCode = ((ApiException) e).getStatusCode();
                    HuaweiUnityLogger.LogE(HuaweiRevokeAccessActivity.TAG, "cancelAuthorization fail: " + errCode);
                }
                HuaweiRevokeAccessActivity.this.finish();
            }
        });
    }
}
