/*
 * WebChromeClient that copies each page title the web view reports into an optional TextView, and
 * otherwise keeps the default chrome behaviour.
 */
package com.prisania.plugin.webview;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

public class PluginWebviewChromeClient extends WebChromeClient {

    private TextView mTitleView;

    public PluginWebviewChromeClient(TextView textView) {
        mTitleView = textView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The title view may be null, in which case titles are ignored.
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }


    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
