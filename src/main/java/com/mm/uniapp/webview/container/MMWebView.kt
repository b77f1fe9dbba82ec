/*
 * Wraps a WebView so that every page load goes through one path, which records a RennoTroConfig
 * and loads the URL it resolves to. A lazily created WebResourceRequestManager answers
 * interceptRequest with that stored config and takes bundle listeners and cache interceptors. The
 * view installs its own ClientDelegate and ChromeClientDelegate once, during construction. Clients
 * set from outside become the inner targets of those delegates instead of replacing them, and a
 * WebViewListener set on webMonitor reaches both delegates.
 */
package com.mm.uniapp.webview.container

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.getDebugFlag
import app.base.getLogger
import app.misc.ChromeClientDelegate
import app.misc.ClientDelegate
import app.rennotro.ResourceCacheHandler
import app.rennotro.RennoTroConfig
import app.rennotro.WebResourceRequestManager
import app.rennotro.resolveUrl
import app.webview.WebViewListener
import com.mm.uniapp.base.AppBundle
import webview.fallbackVersion
import webview.parseChromeVersion

open class MMWebView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.webViewStyle
) : WebView(context,attrs,defStyle) {
    /**
     * Config of the latest load, set by loadUrlInternal and passed to the request manager by
     * interceptRequest; it stays null until the first load.
     */
    var rennoTroConfig: RennoTroConfig? = null
    /**
     * Built on first access, so interceptors and bundle listeners added before any load share the
     * same manager instance.
     */
    val requestManager: WebResourceRequestManager by lazy {
        WebResourceRequestManager()
    }
    var webMonitor: WebViewListener? = null
        set(value) {
            webViewClientDelegate.setBridge(value)
            webChromeClientDelegate.setBridge(value)
            field = value
        }

    //设置Bundle请注意此回调
    fun configureRequestManager(func:(AppBundle)->Unit){
        requestManager.addBundleListener(func)
    }

    fun interceptRequest(request: WebResourceRequest): WebResourceResponse? {
        // The manager gets the stored config, so interception follows whichever load ran last.
        val result = requestManager.shouldInterceptRequest(rennoTroConfig, request)
        return result?.resp
    }

    fun loadConfig(rennoTroConfig: RennoTroConfig) {
        // A null header map becomes null here and then an empty map in loadUrlInternal.
        val map = rennoTroConfig.htmlExtraHeader
        loadUrlInternal(rennoTroConfig, map?.toMap())
    }

    fun loadUrlInternal(rennoTroConfig: RennoTroConfig, headers: Map<String, String>? = null) {
        // The config is stored before the load starts so that requests from this page see it.
        this.rennoTroConfig = rennoTroConfig
        super.loadUrl(rennoTroConfig.resolveUrl(), headers ?: emptyMap())
    }

    override fun loadUrl(url: String) {
        // Plain URLs are wrapped in a config so that both loadUrl overloads share loadUrlInternal.
        val rennoTroConfig = RennoTroConfig(url)
        loadUrlInternal(rennoTroConfig)
    }

    fun addInterceptor(interceptor: ResourceCacheHandler) {
        requestManager.addInterceptor(interceptor)
    }

    private val webViewClientDelegate: ClientDelegate by lazy {
        ClientDelegate()
    }


    fun attachDelegates() {
        // The super setters are needed because the overrides below only change each delegate's
        // inner target and would never install the delegates themselves.
        super.setWebViewClient(webViewClientDelegate)
        super.setWebChromeClient(webChromeClientDelegate)
    }

    private val webChromeClientDelegate: ChromeClientDelegate by lazy {
        ChromeClientDelegate()
    }

    /**
     * Kotlin runs the property initializers above in declaration order before this block; the lazy
     * delegates are created here, on first use.
     */
    init {
        configureSettings()
        attachDelegates()
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        // The installed chrome client stays the delegate; only its inner target changes.
        webChromeClientDelegate.setDelegate(client)
    }

    override fun setWebViewClient(client: WebViewClient) {
        webViewClientDelegate.setDelegate(client)
    }

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        val rennoTroConfig = RennoTroConfig(url)
        loadUrlInternal(rennoTroConfig, additionalHttpHeaders)
    }

    // ========== WebView Configuration Methods ==========

    /**
     * Configure essential WebView settings
     * 配置WebView的基本设置
     */
    fun configureSettings() {
        // builtInZoomControls is assigned twice in this block; the later false value is the one
        // that applies.
        settings.apply {
            // 启用JavaScript
            javaScriptEnabled = true

            // 启用内置缩放控件
            builtInZoomControls = true

            // 启用DOM存储
            domStorageEnabled = true

            // 启用文件存取
            allowFileAccess = true

            // 启用宽视口支持
            useWideViewPort = true

            // 自适应屏幕
            loadWithOverviewMode = true

            // 启用JavaScript打开新窗口
            javaScriptCanOpenWindowsAutomatically = true

            // 支持多窗口
            setSupportMultipleWindows(true)

            // 禁用缩放
            setSupportZoom(false)
            builtInZoomControls = false
        }

        // 开启WebView调试功能
        val isDebug = getDebugFlag().isDebugBuild
        WebView.setWebContentsDebuggingEnabled(isDebug)
        settings.allowUniversalAccessFromFileURLs = false

        // 从UA中解析Chrome版本
        val userAgent = settings.userAgentString
        val parseChromeVersion = parseChromeVersion(userAgent)
        // If no version can be parsed, fallbackVersion keeps its earlier value.
        parseChromeVersion?.let {
            getLogger().d(TAG,"chromeVersion:$it")
            fallbackVersion = it
        }
    }

    companion object{
        const val TAG = "MMWebView"
    }
}
