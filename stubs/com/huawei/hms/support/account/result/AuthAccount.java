// Stand-in for HMS Account's AuthAccount (HMS not served; sign-in service not rebuilt): never produced, as
// sign-in always fails.
package com.huawei.hms.support.account.result;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthAccount {

    public String toJson() throws JSONException {
        return new JSONObject().toString();
    }
}
