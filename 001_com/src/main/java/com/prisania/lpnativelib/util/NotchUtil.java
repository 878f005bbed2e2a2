/*
 * Reports whether the screen has a notch by asking three vendor-specific system APIs through
 * reflection, and answers true if any one of them says so. Each probe catches every failure,
 * including a missing class or method, and then answers false. On a device without that vendor
 * API, that probe contributes nothing.
 */
package com.prisania.lpnativelib.util;

import android.content.Context;

import java.lang.reflect.Method;

public class NotchUtil {
    public static final int VIVO_NOTCH = 0x00000020;//是否有刘海屏
    public static final int VIVO_FILLET = 0x00000008;//是否有圆角
    /**
     * 是否有刘海屏
     *
     * @param context 上下文
     * @return 是否有刘海屏标志
     */
    public static boolean hasNotch(Context context){
        // Short-circuit order: a later probe runs only while the earlier ones return false.
        return huaweiHasNotch(context) || xiaomiHasNotch(context) || vivoHasNotch(context);
    }
    /**
     * 华为是否有刘海屏
     *
     * @param context 上下文
     * @return 是否有刘海屏标志
     */
    public static boolean huaweiHasNotch(Context context) {
        boolean hasNotch = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The static method is invoked with the class object as receiver; for a static method
            // that argument is ignored.
            hasNotch = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
        }
        return hasNotch;
    }
    /**
     * 小米是否有刘海屏
     *
     * @param context 上下文
     * @return 是否有刘海屏标志
     */
    public static boolean xiaomiHasNotch(Context context) {
        boolean hasNotch = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("getInt", String.class, int.class);
            // Reads the notch system property with default 0; only the exact value 1 counts as a
            // notch, so an absent property gives 0 and false.
            int ret = (int) get.invoke(SystemProperties, "ro.miui.notch", 0);
            hasNotch = 1 == ret;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
        }
        return hasNotch;
    }
    /**
     * vivo是否有刘海屏
     *
     * @param context 上下文
     * @return 是否有刘海屏标志
     */
    public static boolean vivoHasNotch(Context context) {
        boolean hasNotch = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // The feature query takes the VIVO_NOTCH flag as its int argument, and its boolean
            // reply is returned as is.
            hasNotch = (boolean) get.invoke(ftFeature, VIVO_NOTCH);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
        }
        return hasNotch;
    }
}
