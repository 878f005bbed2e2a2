/*
 * Static facade over one shared WebViewImpl, so callers can open the plugin web view without
 * holding an instance. Overloads that take an IWebViewCallback store it in the static mCallback
 * before delegating; overloads without one leave any stored callback as it was. The public Gson
 * instance is the one WebViewImpl uses to parse JSON launch configs.
 */
package com.prisania.plugin.webview;

import android.app.Activity;

import com.google.gson.Gson;

public class PluginWebViewUtil {

    private static final WebViewImpl impl = new WebViewImpl();

    public static final Gson gson = new Gson();

    /**
     * Holds only the last callback passed in. A later launch without a callback keeps the previous
     * one in place.
     */
    static public IWebViewCallback mCallback;

    public static void launchWebView(Activity activity, String url) {
        impl.launchWebView(activity, url);
    }

    public static void launchWebView(Activity activity, String url, IWebViewCallback callback) {
        PluginWebViewUtil.mCallback = callback;
        impl.launchWebView(activity, url);
    }

    public static void launchWebView(Activity activity, String url, int orientation) {
        impl.launchWebView(activity, url, orientation);
    }


    public static void launchWebView(Activity activity, String url, int orientation, IWebViewCallback callback) {
        PluginWebViewUtil.mCallback = callback;
        impl.launchWebView(activity, url, orientation);
    }

    public static void launchWebView(Activity activity, String url, int orientation, boolean showTitle) {
        impl.launchWebView(activity, url, orientation, showTitle);
    }

    public static void launchWebView(Activity activity, String url, int orientation, boolean showTitle, IWebViewCallback callback) {
        PluginWebViewUtil.mCallback = callback;
        impl.launchWebView(activity, url, orientation, showTitle);
    }

    public static void launchWebView(Activity activity, String url, String[] validDomains, String ua) {
        impl.launchWebView(activity, url, validDomains, ua);
    }

    public static void launchWebView(Activity activity, String url, String[] validDomains, String ua, boolean showTitle) {
        impl.launchWebView(activity, url, validDomains, ua, showTitle);
    }

    /**
     * This is the only overload here that exposes every option. It passes its arguments straight
     * to the six-argument WebViewImpl form.
     */
    public static void launchWebView(Activity activity, String url, String[] validDomains, String ua, boolean showTitle, int orientation, IWebViewCallback callback) {
        PluginWebViewUtil.mCallback = callback;
        impl.launchWebView(activity, url, validDomains, ua, showTitle, orientation);
    }
}
