/*
 * Implements every launch overload by filling in defaults and funnelling into the six-argument
 * form. That form packs the options into an Intent and starts PrisaniaPluginWebviewActivity. When
 * not given, the defaults are portrait orientation, title shown, and a null allowlist and user
 * agent. The JSON path parses the string with the shared Gson into a WebViewConfig, then follows
 * the config path.
 */
package com.prisania.plugin.webview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class WebViewImpl implements OnWebViewListener {

    /**
     * 启动WebView Activity
     *
     * @param config json结构的WebViewConfig
     */
    @Override
    public void launchWebViewWithJsonConfig(Activity activity, String config) {
        // Stays null when parsing throws, so a bad config string makes the later launch return
        // without starting anything.
        WebViewConfig viewConfig = null;
        try {
            viewConfig = PluginWebViewUtil.gson.fromJson(config, WebViewConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        launchWebView(activity, viewConfig);
    }

    @Override
    public void launchWebView(Activity activity, WebViewConfig config) {
        // A null config ends here silently, which also covers the failed-parse case above.
        if (config == null) return;
        launchWebView(activity, config.getUrl(), config.getValidDomains().toArray(new String[0]), config.getUa(),
                config.getShowTitle(), config.getOrientation());
    }

    @Override
    public void launchWebView(Activity activity, String url) {
        // Example: launchWebView(a, url) picks orientation 0 (portrait), then showTitle true, then
        // null domains and user agent.
        launchWebView(activity, url, WebViewConstant.ORIENTATION_PORTRAIT);
    }


    @Override
    public void launchWebView(Activity activity, String url, int orientation) {
        launchWebView(activity, url, orientation, true);
    }

    @Override
    public void launchWebView(Activity activity, String url, int orientation, boolean showTitle) {
        launchWebView(activity, url, null, null, showTitle, orientation);

    }

    @Override
    public void launchWebView(Activity activity, String url, String[] validDomains, String ua) {
        launchWebView(activity, url, validDomains, ua, true);
    }

    @Override
    public void launchWebView(Activity activity, String url, String[] validDomains, String ua, boolean showTitle) {
        launchWebView(activity, url, validDomains, ua, showTitle, WebViewConstant.ORIENTATION_PORTRAIT);
    }

    /**
     * @param activity    required
     * @param url         required
     * @param validDomain not required
     * @param ua          not required
     * @param orientation not required
     */
    @Override
    public void launchWebView(Activity activity, String url, String[] validDomain, String ua, boolean showTitle, int orientation) {
        // A null or empty URL is logged and dropped, and no activity is started.
        if (TextUtils.isEmpty(url)) {
            Log.e("WebViewImpl", "url is empty");
            return;
        }
        Intent intent = new Intent(activity, PrisaniaPluginWebviewActivity.class);
        intent.putExtra(WebViewConstant.KEY_URL, url);
        intent.putExtra(WebViewConstant.KEY_VALID_DOMAIN, validDomain);
        intent.putExtra(WebViewConstant.KEY_UA, ua);
        intent.putExtra(WebViewConstant.KEY_ORIENTATION, orientation);
        // The title flag travels as an int, 1 or 0, matching WebViewConstant.SHOW_TITLE.
        intent.putExtra(WebViewConstant.KEY_SHOW_TITLE, showTitle ? 1 : 0);
        // Restricts the Intent to the caller's own package.
        intent.setPackage(activity.getPackageName());
        activity.startActivity(intent);
    }
}
