// Stand-in for HMS Account's AccountAuthManager (HMS not served; sign-in service not rebuilt): HMS Core is
// never on the device, so sign-in, sign-out and revoking fail with an ApiException saying so.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {

    private static <T> Task<T> hmsCoreMissing() {
        return Tasks.fromException(new ApiException(ApiException.hmsCoreMissing()));
    }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService() {
            // There is no HMS sign-in screen to start: an intent that names no screen.
            @Override
            public Intent getSignInIntent() {
                return new Intent();
            }

            @Override
            public Task<AuthAccount> silentSignIn() {
                return hmsCoreMissing();
            }

            @Override
            public Task<Void> signOut() {
                return hmsCoreMissing();
            }

            @Override
            public Task<Void> cancelAuthorization() {
                return hmsCoreMissing();
            }
        };
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        return hmsCoreMissing();
    }
}
