/*
 * Holds the Intent extra keys under which WebViewImpl stores launch options, the orientation
 * codes, and a domain allowlist.
 */
package com.prisania.plugin.webview;

import java.util.HashSet;
import java.util.Set;

public class WebViewConstant {

    public static final String KEY_VALID_DOMAIN = "valid_domains";
    public static final String KEY_URL = "url";
    public static final String KEY_UA = "userAgent";
    public static final String KEY_ORIENTATION = "orientation";
    public static final String KEY_SHOW_TITLE = "showTitle";

    public static final int ORIENTATION_AUTO = -1;
    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;

    /**
     * Matches the 1 that WebViewImpl writes for showTitle true; false is written as 0.
     */
    public static final int SHOW_TITLE = 1;

    /**
     * Builds a fresh set on each call, so a caller may change the result without affecting others.
     */
    public static Set<String> VALID_DOMAINS() {
        Set<String> sSet = new HashSet<>();
        sSet.add("domain-one.example");
        sSet.add("domain-two.example");
        return sSet;
    }
}
