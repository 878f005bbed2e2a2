// Stand-in for the TAL account SDK's TalAccSdk (private SDK, sign-in service not rebuilt): it keeps the
// settings; one-tap login never becomes available, so the init listener is never called.
package com.tal.user.fusion.manager;

import android.app.Application;

import com.tal.user.fusion.config.TalAccSdkConfig;
import com.tal.user.fusion.config.TalAccTouristConfig;
import com.tal.user.fusion.listener.TalAccQuickLoginInitListener;

public class TalAccSdk {

    private static final TalAccSdk instance = new TalAccSdk();

    String clientId;
    TalAccQuickLoginInitListener quickLoginInitListener;

    public static TalAccSdk getInstance() {
        return instance;
    }

    public TalAccSdk setTalAccQuickLoginInitListener(TalAccQuickLoginInitListener listener) {
        quickLoginInitListener = listener;
        return this;
    }

    /** 0: the settings were taken. */
    public int init(String clientId, Application application, TalAccSdkConfig config, TalAccTouristConfig touristConfig) {
        this.clientId = clientId;
        return 0;
    }
}
