/*
 * Runs account sign-in and reports the outcome through Huawei's sign-in success and failure
 * events. onCreate stores a new auth service in a static field that the later methods share,
 * reports failure code 2005 when offline, and otherwise tries silentSignIn first. Silent failures
 * with status 2001 or 2002 fall back to signIn, which opens the interactive sign-in screen under
 * request code 1002; onActivityResult parses that result and applies the same fallback. Every
 * success goes through TrySendSignInInfo, which sends the account as JSON and finishes the
 * activity.
 */
package com.prisania.huawei.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prisania.huawei.Huawei;
import com.prisania.huawei.utils.HuaweiNetworkHelper;
import com.prisania.huawei.utils.HuaweiUnityLogger;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import org.json.JSONException;

public class HuaweiSignInActivity extends Activity {
    /**
     * Static, so it is set in onCreate and read by signIn and silentSignIn; those two must run
     * only after onCreate has stored it.
     */
    private static AccountAuthService _accountAuthService;
    private static final String TAG = "HuaweiSignInActivity";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HuaweiUnityLogger.LogD(TAG, "Start HuaweiSignInActivity");
        _accountAuthService = HuaweiAccountAuthServiceCreater.CreateAccountAuthService(this);
        // With no service the activity ends without sending any event, so the caller receives
        // neither success nor failure.
        if (_accountAuthService == null) {
            finish();
        } else if (!HuaweiNetworkHelper.IsNetworkConnected(this)) {
            Huawei.SendSignInFailedEvent(Integer.toString(2005));
            finish();
        } else {
            silentSignIn();
        }
    }

    private void signIn() {
        HuaweiUnityLogger.LogD(TAG, "signIn");
        Intent signInIntent = _accountAuthService.getSignInIntent();
        // The result returns in onActivityResult under this same request code, so 1002 must match
        // in both places or the result is ignored.
        startActivityForResult(signInIntent, 1002);
    }

    private void silentSignIn() {
        HuaweiUnityLogger.LogD(TAG, "silentSignIn");
        Task<AuthAccount> task = _accountAuthService.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                HuaweiUnityLogger.LogD(HuaweiSignInActivity.TAG, "silentSignIn success");
                HuaweiSignInActivity.this.TrySendSignInInfo(authAccount);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    int errCode = ((ApiException) e).getStatusCode();
                    HuaweiUnityLogger.LogE(HuaweiSignInActivity.TAG, "silentSignIn failed | statusCode : " + errCode);
                    // Status 2001 and 2002 fall back to interactive sign-in; any other code ends the
                    // sign-in as a failure, as onActivityResult does.
                    if (errCode != 2001) {
                        if (errCode == 2002) {
                            HuaweiSignInActivity.this.signIn();
                            return;
                        }
                        Huawei.SendSignInFailedEvent(Integer.toString(errCode));
                        finish();
                        return;
                    }
                    HuaweiSignInActivity.this.signIn();
                } else {
                    Huawei.SendSignInFailedEvent(e.getMessage());
                    finish();
                }
            }
        });
    }

    /**
     * Converts the account to JSON and sends it as the success event; if toJson throws, the
     * exception message is sent as a failure instead. Both paths finish the activity.
     */
    private void TrySendSignInInfo(AuthAccount authAccount) {
        try {
            String json = authAccount.toJson();
            HuaweiUnityLogger.LogD(TAG, "signIn success");
            Huawei.SendSignInSuccessEvent(json);
            finish();
        } catch (JSONException e) {
            HuaweiUnityLogger.LogE(TAG, "signIn failed : " + e.getMessage());
            Huawei.SendSignInFailedEvent(e.getMessage());
            finish();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HuaweiUnityLogger.LogD(TAG, "requestCode:" + requestCode);
        HuaweiUnityLogger.LogD(TAG, "resultCode:" + resultCode);
        HuaweiUnityLogger.LogD(TAG, "data:" + data);
        // Results for any other request code are ignored and leave the activity open.
        if (requestCode == 1002) {
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authAccountTask.isSuccessful()) {
                AuthAccount authAccount = authAccountTask.getResult();
                TrySendSignInInfo(authAccount);
                return;
            }
            int statusCode = ((ApiException) authAccountTask.getException()).getStatusCode();
            HuaweiUnityLogger.LogD(TAG, "signIn failed: " + statusCode);
            // Per these logs, 2001 means not logged in and 2002 not authorized; both show the
            // interactive sign-in screen again, while any other code is sent as a failure, e.g.
            // status 2005 is sent as "2005".
            if (statusCode == 2001) {
                HuaweiUnityLogger.LogD(TAG, "Account not logged in");
                signIn();
            } else if (statusCode == 2002) {
                HuaweiUnityLogger.LogD(TAG, "Account not authorized");
                signIn();
            } else {
                Huawei.SendSignInFailedEvent(Integer.toString(statusCode));
                finish();
            }
        }
    }
}
