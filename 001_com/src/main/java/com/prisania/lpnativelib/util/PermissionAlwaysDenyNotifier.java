package com.prisania.lpnativelib.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Told about permissions the user denied with "don't ask again", which only the settings page can
 * grant now.
 */
public abstract class PermissionAlwaysDenyNotifier {

    public abstract void onAlwaysDeny(String[] permissions, Activity activity);

    // Opens this app's page in the system settings.
    public void goSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
