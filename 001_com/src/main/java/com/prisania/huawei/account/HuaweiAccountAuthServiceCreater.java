/*
 * Builds the account auth service that the sign-in, sign-out and revoke activities use, asking for
 * an authorization code on top of the default auth request parameters.
 */
package com.prisania.huawei.account;

import android.app.Activity;

import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.service.AccountAuthService;

public class HuaweiAccountAuthServiceCreater {
    public static AccountAuthService CreateAccountAuthService(Activity activityContext) {
        return AccountAuthManager.getService(activityContext, new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().createParams());
    }
}
