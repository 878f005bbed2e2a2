// Stand-in for the TAL account SDK's TalAccQuickLoginListener (private SDK, sign-in service not rebuilt).
package com.tal.user.fusion.listener;

import com.tal.user.fusion.entity.TalAccErrorMsg;
import com.tal.user.fusion.entity.TalAccResp;

public abstract class TalAccQuickLoginListener {

    public abstract void onLoginSuccess(TalAccResp.TokenResp tokenResp);

    public abstract void onLoginFail(TalAccErrorMsg error);
}
