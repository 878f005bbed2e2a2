package com.prisania.plugin.webview;

import android.app.Activity;

/**
 * Entry points for opening the plugin web view. WebViewImpl routes every overload to the
 * six-argument form, which starts PrisaniaPluginWebviewActivity.
 */
public interface OnWebViewListener {

    /**
     * 打开web view
     *
     * @param activity 当前Activity, 可使用Unity的currentActivity, 根据Intent上下文关系启动关闭Activity之间的生命周期方法
     * @param url       Web网址
     */
    void launchWebView(Activity activity, String url);

    /**
     * 打开web view
     *
     * @param activity     当前Activity, 可使用Unity的currentActivity, 根据Intent上下文关系启动关闭Activity之间的生命周期方法
     * @param url          Web网址
     * @param validDomains 支持网址白名单
     * @param ua           用户自定义客户端Agent
     */
    void launchWebView(Activity activity, String url, String[] validDomains, String ua);

    /**
     * Same as the four-argument form, but showTitle chooses whether the title bar is shown.
     */
    void launchWebView(Activity activity, String url, String[] validDomains, String ua, boolean showTitle);

    /**
     * Full form. validDomains and ua may be null. orientation takes WebViewConstant.ORIENTATION_*
     * values.
     */
    void launchWebView(Activity activity, String url, String[] validDomains, String ua, boolean showTitle, int orientation);

    /**
     * 打开web view
     *
     * @param activity    当前Activity, 可使用Unity的currentActivity, 根据Intent上下文关系启动关闭Activity之间的生命周期方法
     * @param url         Web网址
     * @param orientation 支持设置webview展示的横竖屏,根据WebViewConstant.ORIENTATION_*属性
     */
    void launchWebView(Activity activity, String url, int orientation);

    /**
     * 打开web view
     *
     * @param activity    当前Activity, 可使用Unity的currentActivity, 根据Intent上下文关系启动关闭Activity之间的生命周期方法
     * @param url         Web网址
     * @param orientation 支持设置webview展示的横竖屏,根据WebViewConstant.ORIENTATION_*属性
     * @param showTitle   是否展示标题
     */
    void launchWebView(Activity activity, String url, int orientation, boolean showTitle);

    /**
     * 打开web view
     *
     * @param configString 支持设置webview展示的横竖屏和标题栏和白名单网址
     */
    void launchWebViewWithJsonConfig(Activity activity, String configString);

    /**
     * 打开web view
     *
     * @param config 支持设置webview展示的横竖屏和标题栏和白名单网址
     */
    void launchWebView(Activity activity, WebViewConfig config);
}
