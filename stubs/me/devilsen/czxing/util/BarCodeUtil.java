// Stand-in for CZXing's BarCodeUtil (not served): only the debug-log switch.
package me.devilsen.czxing.util;

public class BarCodeUtil {

    static boolean debug;

    public static void setDebug(boolean debug) {
        BarCodeUtil.debug = debug;
    }
}
