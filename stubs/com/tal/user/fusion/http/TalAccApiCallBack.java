// Stand-in for the TAL account SDK's TalAccApiCallBack (private SDK, sign-in service not rebuilt).
package com.tal.user.fusion.http;

import android.util.Log;

import com.tal.user.fusion.entity.TalAccErrorMsg;

public abstract class TalAccApiCallBack<T> {

    public abstract void onSuccess(T object);

    public void onError(TalAccErrorMsg error) {
        Log.w("TalAccApiCallBack", "onError " + error);
    }
}
