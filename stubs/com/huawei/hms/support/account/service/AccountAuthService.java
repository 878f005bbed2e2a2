// Stand-in for HMS Account's AccountAuthService (HMS not served; sign-in service not rebuilt).
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.result.AuthAccount;

public interface AccountAuthService {

    Intent getSignInIntent();

    Task<AuthAccount> silentSignIn();

    Task<Void> signOut();

    Task<Void> cancelAuthorization();
}
