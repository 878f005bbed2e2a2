// Stand-in for the TAL account SDK's TalAccApiFactory (private SDK, sign-in service not rebuilt): no
// account server is reached, so every request answers on the main thread that the service is not
// available.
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

public class TalAccApiFactory {

    private static final String NOT_AVAILABLE = "account service not available";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static void fail(TalAccApiCallBack<?> callBack) {
        mainHandler.post(() -> callBack.onError(new TalAccErrorMsg(NOT_AVAILABLE)));
    }

    public static class TalAccRequestApi {
        public void sendSmsCode(Activity activity, TalAccReq.SendSmsCodeReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
            fail(callBack);
        }

        public void loginByCode(Activity activity, TalAccReq.LoginByCodeReq req, int colorPrimary, int btnRadius,
                                TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
            fail(callBack);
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
