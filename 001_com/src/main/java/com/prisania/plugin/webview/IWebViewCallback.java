/*
 * Callback contract used to notify the caller when the plugin web view is closed.
 */
package com.prisania.plugin.webview;

public interface IWebViewCallback {
    // 当关闭webview时回调函数
    void onWebViewClose();
}
