// Stand-in for the TAL account SDK's TalDeviceUtils (private SDK): dp to px from the display density.
package com.tal.user.fusion.util;

import android.content.Context;

public class TalDeviceUtils {

    public static int Dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
