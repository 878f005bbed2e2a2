// Stand-in for MMKV com.tencent.mmkv.MMKV (its native library does not load off-device): an in-memory
// key-value store for the process. Parcelables are kept as Parcel bytes, so a decode returns a copy.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class MMKV {

    private static final MMKV defaultInstance = new MMKV();

    private final Map<String, Object> values = new HashMap<>();

    /**
     * Only the path is computed. Unlike MMKV, it loads no native library and creates no directory
     * there.
     */
    public static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return defaultInstance;
    }

    public synchronized boolean encode(String key, int value) {
        values.put(key, value);
        return true;
    }

    public synchronized boolean encode(String key, Parcelable value) {
        if (value == null) {
            values.remove(key);
            return true;
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            values.put(key, new ParcelBytes(value.getClass(), parcel.marshall()));
        } finally {
            parcel.recycle();
        }
        return true;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    /**
     * A key that holds another type gives the default here. MMKV keeps no types and would decode
     * the stored bytes as an int.
     */
    public synchronized int decodeInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    /** Null when the key is absent or holds something else. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        Object value = values.get(key);
        if (!(value instanceof ParcelBytes) || !tClass.isAssignableFrom(((ParcelBytes) value).type)) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = ((ParcelBytes) value).bytes;
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) ((ParcelBytes) value).type.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no CREATOR in " + tClass.getName(), e);
        } finally {
            parcel.recycle();
        }
    }

    public synchronized void removeValueForKey(String key) {
        values.remove(key);
    }

    private static final class ParcelBytes {
        final Class<?> type;
        final byte[] bytes;

        ParcelBytes(Class<?> type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }
}
