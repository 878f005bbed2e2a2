// Stand-in for the host's Unity screen com.prisania.DPUnityPlayerActivity: no game is rendered. It does
// the host's part only: it becomes UnityPlayer.currentActivity and hands the tier and the user/unlock data
// to UnityMsgHandler as Unity does when it opens the native UI.
package com.prisania;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prisania.lpnativelib.data.model.Environments;
import com.prisania.lpnativelib.util.UnityMsgHandler;
import com.unity3d.player.UnityPlayer;

public class DPUnityPlayerActivity extends Activity {

    public static final String EXTRA_USER_DATA = "userData";
    public static final String EXTRA_UNLOCK_DATA = "unlockData";
    public static final String EXTRA_ACCESS_POINT = "accessPoint";
    public static final String EXTRA_TIER_TYPE = "tierType";
    public static final String EXTRA_OVERSEA = "isOversea";

    // Used when the starter gives no user: a signed-in user without VIP or owned content.
    static final String EXAMPLE_USER_DATA = "{\"MainUserId\":\"10001\",\"UserToken\":\"example-token\","
            + "\"UserDpToken\":\"example-dp-token\",\"IsEmail\":false,\"UserName\":\"Example\",\"UserId\":\"10001\"}";
    static final String EXAMPLE_UNLOCK_DATA = "{\"HasVip\":false,\"VIPExpiryDate\":0,\"OwnedContentIds\":[]}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;

        Intent intent = getIntent();
        String userData = intent.getStringExtra(EXTRA_USER_DATA);
        String unlockData = intent.getStringExtra(EXTRA_UNLOCK_DATA);
        String tierType = intent.getStringExtra(EXTRA_TIER_TYPE);
        boolean isOversea = intent.getBooleanExtra(EXTRA_OVERSEA, false);

        UnityMsgHandler.SendTierType(this, tierType != null ? tierType : Environments.Env_Production, isOversea);
        UnityMsgHandler.showNativeUi(this,
                userData != null ? userData : EXAMPLE_USER_DATA,
                unlockData != null ? unlockData : EXAMPLE_UNLOCK_DATA,
                intent.getStringExtra(EXTRA_ACCESS_POINT),
                isOversea);
    }
}
