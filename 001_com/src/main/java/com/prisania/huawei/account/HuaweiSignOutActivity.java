/*
 * Signs the current account out and reports the outcome through Huawei's sign-out events. onCreate
 * stores a new auth service in a static field and calls signOut only when that service exists and
 * the network is connected; otherwise it finishes without sending an event. signOut sends "0" on
 * success or the failure's status code as a string, and finishes the activity in both cases.
 */
package com.prisania.huawei.account;

import android.app.Activity;
import android.os.Bundle;

import com.prisania.huawei.Huawei;
import com.prisania.huawei.utils.HuaweiNetworkHelper;
import com.prisania.huawei.utils.HuaweiUnityLogger;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.service.AccountAuthService;

public class HuaweiSignOutActivity extends Activity {
    private static AccountAuthService _accountAuthService;
    private static final String TAG = "HuaweiSignOutActivity";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HuaweiUnityLogger.LogD(TAG, "Start HuaweiSignOutActivity");
        _accountAuthService = HuaweiAccountAuthServiceCreater.CreateAccountAuthService(this);
        if (_accountAuthService == null || !HuaweiNetworkHelper.IsNetworkConnected(this)) {
            finish();
        } else {
            signOut();
        }
    }

    /**
     * Reads the static service, so it must run only after onCreate has set it.
     */
    public void signOut() {
        HuaweiUnityLogger.LogD(TAG, "signOut");
        _accountAuthService.signOut().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void v) {
                HuaweiUnityLogger.LogD(HuaweiSignOutActivity.TAG, "signOut Success");
                Huawei.SendSignOutSuccessEvent("0");
                HuaweiSignOutActivity.this.finish();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The status code is sent as a decimal string, e.g. status 2001 becomes "2001".
                int statusCode = ((ApiException) e).getStatusCode();
                HuaweiUnityLogger.LogE(HuaweiSignOutActivity.TAG, "signOut fail" + statusCode);
                Huawei.SendSignOutFailedEvent(Integer.toString(statusCode));
                HuaweiSignOutActivity.this.finish();
            }
        });
    }
}
