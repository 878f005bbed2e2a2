/*
 * Reads the install-channel track ID for a package from a content provider and returns null when
 * it can't be read.
 */
package com.prisania.huawei.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public class HuaweiChannelTracker {

    private static final String TAG = "HuaweiChannelTracker";
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";
    private static final int INDEX_ENTER_AG_TIME = 1;
    private static final int INDEX_INSTALLED_FINISH_TIME = 2;
    private static final int INDEX_START_DOWNLOAD_TIME = 3;
    private static final int INDEX_TRACKID = 4;

    /**
     * Queries the provider with the package name as the only selection argument and reads the
     * first row. Columns 1 to 4 are logged, and column 4 is returned only if the row has more than
     * INDEX_TRACKID columns, that is, at least five. A null cursor, too few columns or any
     * exception gives null, and the cursor is closed in every case.
     */
    public static String getTrackId(String packageName, Activity activity) {
        Uri uri = Uri.parse(PROVIDER_URI);
        ContentResolver resolver = activity.getContentResolver();
        Cursor cursor = null;
        String trackId = null;
        try {
            cursor = resolver.query(uri, null, null, new String[]{packageName}, null);
            if (cursor != null) {
                cursor.moveToFirst();
                HuaweiUnityLogger.LogD(TAG, "packageName = " + packageName);
                if (cursor.getColumnCount() > INDEX_TRACKID) {
                    HuaweiUnityLogger.LogD(TAG,"enter AppGallery time = " + cursor.getString(INDEX_ENTER_AG_TIME));
                    HuaweiUnityLogger.LogD(TAG,"installed time = " + cursor.getString(INDEX_INSTALLED_FINISH_TIME));
                    HuaweiUnityLogger.LogD(TAG,"download time = " + cursor.getString(INDEX_START_DOWNLOAD_TIME));
                    HuaweiUnityLogger.LogD(TAG,"track id = " + cursor.getString(INDEX_TRACKID));
                    trackId = cursor.getString(INDEX_TRACKID);
                } else {
                    HuaweiUnityLogger.LogD(TAG,"AppGallery not support");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return trackId;
    }
}
