// Stand-in for the TAL account SDK's TalAccApiFactory (private SDK, sign-in service not rebuilt): no
// account server is reached. SMS sign-in accepts a phone of 11 digits and a 6-digit code and answers with a
// new login code (which the app's server trades for a token), and refuses others; one-tap sign-in is not
// available. Answers come on the main thread.
package com.tal.user.fusion.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tal.user.fusion.config.TalAccShareLoginConfig;
import com.tal.user.fusion.entity.TalAccErrorMsg;
import com.tal.user.fusion.entity.TalAccReq;
import com.tal.user.fusion.entity.TalAccResp;
import com.tal.user.fusion.http.TalAccApiCallBack;
import com.tal.user.fusion.listener.TalAccQuickLoginListener;

import java.util.UUID;

public class TalAccApiFactory {

    private static final String NOT_AVAILABLE = "account service not available";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("\\d{11}");
    }

    private static void fail(TalAccApiCallBack<?> callBack) {
        mainHandler.post(() -> callBack.onError(new TalAccErrorMsg(NOT_AVAILABLE)));
    }

    public static class TalAccRequestApi {
        public void sendSmsCode(Activity activity, TalAccReq.SendSmsCodeReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
            if (isPhone(req.phone)) {
                mainHandler.post(() -> callBack.onSuccess(new TalAccResp.StringResp()));
            } else {
                mainHandler.post(() -> callBack.onError(new TalAccErrorMsg("invalid phone number")));
            }
        }

        public void loginByCode(Activity activity, TalAccReq.LoginByCodeReq req, int colorPrimary, int btnRadius,
                                TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
            if (isPhone(req.phone) && req.smsCode != null && req.smsCode.matches("\\d{6}")) {
                TalAccResp.TokenResp resp = new TalAccResp.TokenResp();
                resp.code = "login-" + UUID.randomUUID();
                mainHandler.post(() -> callBack.onSuccess(resp));
            } else {
                mainHandler.post(() -> callBack.onError(new TalAccErrorMsg("wrong phone number or code")));
            }
        }
    }

    public static class TalAccQuickLoginApi {
        public void checkPhoneNumberLoginAvailable(Activity activity, TalAccApiCallBack<TalAccResp.CheckPhoneNumberLogin> callBack) {
            fail(callBack);
        }

        public void phoneNumberLogin(Activity activity, TalAccShareLoginConfig config, TalAccQuickLoginListener listener) {
            mainHandler.post(() -> listener.onLoginFail(new TalAccErrorMsg(NOT_AVAILABLE)));
        }
    }

    private static final TalAccRequestApi requestApi = new TalAccRequestApi();
    private static final TalAccQuickLoginApi quickLoginApi = new TalAccQuickLoginApi();

    public static TalAccRequestApi getTalAccRequestApi() {
        return requestApi;
    }

    public static TalAccQuickLoginApi getTalAccQuickLoginApi() {
        return quickLoginApi;
    }
}
