/*
 * Hosts a web page for the plugin. onCreate reads the URL, extra domains, user-agent suffix, title
 * flag and orientation from the launching intent and refuses anything but an https URL. It then
 * sets up the shared network client and the WebView and loads the page. Custom web and chrome
 * clients replace the lazy defaults only if set before onCreate reaches them. On destroy the
 * static PluginWebViewUtil callback is told the page closed and then cleared.
 */
package com.prisania.plugin.webview

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dalvitix.prisania.network.NetworkBuilder
import com.dalvitix.prisania.network.NetworkUtil

class PrisaniaPluginWebviewActivity : Activity() {
    private val TAG = "PrisaniaWebviewActivity"
    private var mTitleLayout: RelativeLayout? = null
    private var mTitleView: TextView? = null
    private var mBackView: ImageView? = null
    private var mWebView: WebView? = null

    /**
     * Built lazily after onCreate has found the title view, so the chrome client receives that
     * TextView rather than null.
     */
    private val mDefaultWebChromeClient by lazy {
        PluginWebviewChromeClient(mTitleView)
    }
    private var mWebChromeClient: PluginWebviewChromeClient? = null
    private val mDomains by lazy {
        // A missing extra becomes an empty array, which PluginWebViewClient treats as no caller
        // domains.
        intent.getStringArrayExtra(WebViewConstant.KEY_VALID_DOMAIN) ?: arrayOf()
    }
    private val mDefaultWebViewClient by lazy {
        PluginWebViewClient(this, mDomains)
    }
    private var mWebViewClient: PluginWebViewClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plugin_webview_layout)
        mTitleLayout = findViewById(R.id.title_layout)
        mTitleView = findViewById(R.id.title)
        mBackView = findViewById(R.id.back)
        mWebView = findViewById(R.id.webview)

        mBackView?.setOnClickListener {
            onBackPressed()
        }

        val intent = intent ?: run {
            finish()
            return
        }

        // A missing extra becomes an empty string, so the one empty check below covers both cases.
        val url: String? = intent.getStringExtra(WebViewConstant.KEY_URL) ?: ""
        if (url.isNullOrEmpty()) {
            Log.e(TAG, "url : $url is empty")
            finish()
            return
        }
        if (!url.startsWith("https://")) {
            Log.e(TAG, "url : $url is not https")
            finish()
            return
        }

        // Must run before the page loads, because PluginWebViewClient fetches GET resources
        // through NetworkUtil.getHttpClient().
        initNetwork()
        // mWebViewClient is non-null only if setWebViewClient was called before this point; the
        // same holds for the chrome client below.
        mWebView?.webViewClient = mWebViewClient ?: mDefaultWebViewClient
        mWebView?.webChromeClient = mWebChromeClient ?: mDefaultWebChromeClient
        val ua = intent.getStringExtra(WebViewConstant.KEY_UA)
        mWebView?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            mediaPlaybackRequiresUserGesture = false
            textZoom = 100
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING;
            // The extra is appended directly onto the default agent, so a caller needing a
            // separator must include a leading space.
            if (!TextUtils.isEmpty(ua) && ua!!.isNotEmpty()) {
                userAgentString += ua;
            }
            supportZoom()
            setSupportZoom(true); // 若为false，则该WebView不可缩放
            cacheMode = WebSettings.LOAD_NO_CACHE
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        mWebView?.loadUrl(url)
        // Missing extras mean portrait and a visible title bar.
        val orientation = intent.getIntExtra(WebViewConstant.KEY_ORIENTATION, WebViewConstant.ORIENTATION_PORTRAIT)
        val showTitle = intent.getIntExtra(WebViewConstant.KEY_SHOW_TITLE, WebViewConstant.SHOW_TITLE)
        mTitleLayout?.visibility =
            if (showTitle == WebViewConstant.SHOW_TITLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Writes requestedOrientation only when it differs from the current request; any other
        // orientation value leaves it unchanged.
        if (orientation == WebViewConstant.ORIENTATION_LANDSCAPE && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else if (orientation == WebViewConstant.ORIENTATION_PORTRAIT && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Notifies the listener and clears the static reference, so the callback does not outlive
        // this page.
        PluginWebViewUtil.mCallback?.onWebViewClose()
        PluginWebViewUtil.mCallback = null
    }

    fun setWebViewClient(webViewClient: PluginWebViewClient){
        mWebViewClient = webViewClient
    }

    fun setWebChromeClient(webChromeClient: PluginWebviewChromeClient){
        mWebChromeClient = webChromeClient
    }

    protected fun hideNavigationBar() {
        val uiFlags: Int = getFlags()
        val window: Window = getWindow() ?: return
        val decorView: View = window.getDecorView()
        decorView.setSystemUiVisibility(uiFlags)
        val params = window.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.attributes = params
    }

    private fun getFlags(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    /**
     * Replaces the process-wide network builder each time the page opens, passing the application
     * context rather than this activity.
     */
    fun initNetwork() {
        NetworkUtil.setNetworkBuilder(
            NetworkBuilder().setContext(applicationContext).build())
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
