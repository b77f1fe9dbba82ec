/*
 * A WebView that enables JavaScript, DOM storage and file access, reads the engine's Chrome
 * version from the user agent, and sends every resource request through offlineLoader. Because the
 * client's shouldInterceptRequest, loadOffline and loaderTag all read the lateinit offlineLoader,
 * it must be assigned before anything is loaded. Touch handling calls onKeyboardHide on vertical
 * drags and quick taps. It also decides whether parent views may intercept gestures.
 */
package com.pelneren.moss.business.web.impl.ui.bizweb.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelneren.moss.business.web.api.jsb.BaseBridgeWebView
import com.pelneren.moss.common.util.runSafely
import kotlin.math.abs
import log.Logger
import offline.OfflineLoader
import webinfo.WebViewInfo

class BizWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : BaseBridgeWebView(context, attrs, defStyleAttr) {

    private var downX = 0f
    private var downY = 0f
    /**
     * Set on ACTION_DOWN and cleared on UP or CANCEL, so move and up checks only act within a
     * gesture that began here.
     */
    private var gestureActive = false
    private var downTime = 0L
    private var overScrolledX = false

    /**
     * Device-scaled distance in pixels a finger must move before it counts as a drag.
     */
    private val touchSlop: Int by lazy { ViewConfiguration.get(context).scaledTouchSlop }

    /**
     * Reading this before offlineLoader is assigned throws, because offlineLoader is lateinit.
     */
    val loaderTag: String
        get() = offlineLoader.getTag()

    companion object {
        const val TAG = "BizWebView"

        // Always empty, so loadOffline sends no additional headers.
        private val extraHeaders = emptyMap<String, String>()

        fun getExtraHeaders(): Map<String, String> {
            return extraHeaders
        }
    }

    lateinit var offlineLoader: OfflineLoader
    var onKeyboardHide: () -> Unit = {}
    /**
     * When false, touches are still tracked and can still hide the keyboard, but they are consumed
     * without reaching WebView's own handling.
     */
    var touchable = true

    init {
        settings.apply {
            javaScriptEnabled = true
            //显示WebView自带的缩放按钮
            builtInZoomControls = true
            // 目测是必要的，用于存放一些缓存数据
            domStorageEnabled = true
            // 支持文件读取
            allowFileAccess = true
            useWideViewPort = true
            // 页面在小于设定宽度时缩放为适合屏幕宽度，页面大于设定的宽度时保持原大小
            loadWithOverviewMode = true
            // 允许JS自动打开窗口
            javaScriptCanOpenWindowsAutomatically = true
            // 支持多窗口
            setSupportMultipleWindows(true)
            // 不支持缩放
            setSupportZoom(false)
            // 关闭自带的缩放控件
            builtInZoomControls = false
            WebView.setWebContentsDebuggingEnabled(false)
            //不允许文件页面跨域
            allowUniversalAccessFromFileURLs = false

            // getSettings() returns the same settings object this apply block configures.
            val userAgent = getSettings().userAgentString
            // For a user agent containing "Chrome/1.2.3 Mobile", the first capture group gives
            // "1.2.3". Without a Chrome token the result is null and nothing is recorded.
            val chromeVersion = extractChromeVersion(userAgent)
            if (chromeVersion != null) {
                Logger.e(TAG) { "chromeVersion:$chromeVersion" }
                WebViewInfo.updateChromeVersion(chromeVersion)
            }
        }


        // Only shouldInterceptRequest changes behaviour. When the loader returns null, the WebView
        // fetches the resource normally.
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)

            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return offlineLoader.interceptRequest(request)
            }
        }

    }

    private fun extractChromeVersion(userAgent: String): String? {
        return runSafely {
            Regex("Chrome/([0-9.]+)").find(userAgent)?.groupValues?.get(1)
        }
    }

    /**
     * The URL comes from the loader, so its shouldInterceptRequest can serve the page's resources.
     */
    override fun loadOffline() {
        loadUrl(offlineLoader.getUrl(), extraHeaders)
    }

    /**
     * Once horizontal scrolling hits an edge (clampedX), the parent is allowed to intercept again.
     * This lets a horizontal swipe pass on to the parent. Otherwise the WebView keeps the gesture.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        overScrolledX = clampedX
        requestDisallowInterceptTouchEvent(!clampedX)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                downX = event.rawX
                gestureActive = true
                downTime = System.currentTimeMillis()
                requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // A vertical drag past touchSlop hides the keyboard on every further move event,
                // not just once.
                if (gestureActive && abs(event.rawY - downY) > touchSlop) {
                    requestDisallowInterceptTouchEvent(true)
                    onKeyboardHide.invoke()
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // A gesture shorter than 300 ms counts as a tap and hides the keyboard, even when
                // it ends in CANCEL.
                if (gestureActive && System.currentTimeMillis() - downTime < 300) {
                    onKeyboardHide.invoke()
                }

                downY = 0f
                downX = 0f
                gestureActive = false
                downTime = 0L
                // Releasing the disallow flag lets the parent intercept the next gesture from a
                // clean state.
                requestDisallowInterceptTouchEvent(false)
            }
        }

        if (!touchable) return true

        return super.onTouchEvent(event)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

    }
}
