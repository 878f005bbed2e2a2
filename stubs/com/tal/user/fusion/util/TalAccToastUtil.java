// Stand-in for the TAL account SDK's TalAccToastUtil (private SDK): a short Android toast.
package com.tal.user.fusion.util;

import android.content.Context;
import android.widget.Toast;

public class TalAccToastUtil {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
