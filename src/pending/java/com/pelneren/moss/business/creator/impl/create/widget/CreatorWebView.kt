/*
 * Selects a page URL and loads it, reports the page's lifecycle to an optional monitor, and
 * watches raw touches to call onKeyboardHide. The URL comes from the CreatorWebService config
 * override if it is enabled, otherwise from rennoTro. The init block configures settings and
 * installs both clients; loadOffline starts a load and fires onLoadStart. ACTION_DOWN sets the
 * gesture fields and UP/CANCEL clears them, so MOVE and UP only act within one gesture. If monitor
 * or rennoTro is unset, reporting is skipped and requests are not intercepted.
 */
package com.pelneren.moss.business.creator.impl.create.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import `as`.orDefault

import ci.ServiceManager

import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.business.web.api.jsb.BaseBridgeWebView
import com.pelneren.moss.common.util.resolveColor
import com.pelneren.moss.common.util.tryOrNull

import gs.RennoTro

import hs.WebViewEnv

import jl.CreatorWebMonitor

import jq.Logger

import kl.CreatorWebService

import kotlin.math.abs

/**
 * 创作页使用的 WebView：点击或纵向拖动时通知收起键盘，并把加载状态上报给监控。
 */
class CreatorWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : BaseBridgeWebView(context, attrs, defStyleAttr) {
    private var downY = 0F
    private var downX = 0F
    private var pressed = false
    private var downTime = 0L
    private var overScrolledX = false

    /**
     * Supplies the target URL, loaderTag and request interception; while null, loadOffline loads
     * nothing unless the config override is enabled.
     */
    var rennoTro: RennoTro? = null

    private var monitor: CreatorWebMonitor? = null
    /**
     * Lazy, so ViewConfiguration is first read on a touch move rather than during construction.
     */
    private val touchSlopLazy = lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Empty string while rennoTro is null.
     */
    val loaderTag: String
        get() = rennoTro?.tag() ?: ""
    var onKeyboardHide: () -> Unit = {}
    /**
     * The override wins: when overrideEnabled() is true, overrideUrl() is returned even if
     * rennoTro is set.
     */
    private fun getLoadUrl(): String? {
        return if (ServiceManager.get(CreatorWebService::class.java).config().overrideEnabled()) {
            ServiceManager.get(CreatorWebService::class.java).config().overrideUrl()
        } else rennoTro?.targetUrl()
    }

    private fun getTouchSlop(): Int {
        return touchSlopLazy.value
    }

    /**
     * A null URL means no load and no onLoadStart; otherwise the start is reported before loadUrl
     * runs with the empty header map.
     */
    override fun loadOffline() {
        getLoadUrl()?.let {
            monitor?.let { m -> m.onLoadStart(it) }
            loadUrl(it, loadHeaders)
        }
    }

    fun setMonitor(monitor: CreatorWebMonitor) {
        this.monitor = monitor
    }

    /**
     * When false, onTouchEvent still tracks the gesture and may call onKeyboardHide, but it
     * consumes the event without passing it to WebView, so the page neither scrolls nor receives
     * clicks.
     */
    var touchable: Boolean = true

    /**
     * For "... Chrome/120.0.6099.43 Mobile Safari/537.36" this yields "120.0.6099.43"; with no
     * Chrome token, or on an exception, it returns null.
     */
    fun extractChromeVersion(userAgent: String): String? {
        return tryOrNull {
            val m = Regex("Chrome/([0-9.]+)").find(userAgent)
            m?.groupValues?.get(1)
        }
    }

    override fun onOverScrolled(
        scrollX: Int,
        scrollY: Int,
        clampedX: Boolean,
        clampedY: Boolean
    ) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        overScrolledX = clampedX
        // When horizontal scrolling is clamped at an edge, the parent may intercept again and can
        // take over the gesture; otherwise the parent is kept out.
        requestDisallowInterceptTouchEvent(!clampedX)
    }

    // 短按或超过 touchSlop 的纵向拖动都会触发 onKeyboardHide
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Uses screen coordinates and vertical distance only; every move event past the
                // slop calls onKeyboardHide again, so one drag can trigger it many times.
                if (pressed && abs(event.rawY - downY) > getTouchSlop()) {
                    requestDisallowInterceptTouchEvent(true)
                    onKeyboardHide()
                }
            }

            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                downX = event.rawX
                pressed = true
                downTime = System.currentTimeMillis()
                // Claims the gesture from the parent at once; it is released on UP or CANCEL.
                requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Only elapsed time is checked: a quick drag released within 300 ms calls
                // onKeyboardHide again here, and so does a CANCEL within 300 ms.
                if (pressed && System.currentTimeMillis() - downTime < 300) {
                    onKeyboardHide()
                }
                downX = 0F; downY = 0F
                pressed = false
                downTime = 0
                requestDisallowInterceptTouchEvent(false)
            }

            else -> {}
        }
        // The keyboard callbacks above have already run whether or not the event is consumed here.
        return if (!touchable) true else super.onTouchEvent(event)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    init {
        val webSettings = this.settings
        webSettings.javaScriptEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
        settings.setSupportZoom(false)
        // The later assignment wins, so built-in zoom ends up disabled despite the earlier true.
        settings.builtInZoomControls = false
        // This is a static WebView setting and so applies to every WebView in the process.
        setWebContentsDebuggingEnabled(false)
        settings.allowUniversalAccessFromFileURLs = false
        setBackgroundColor(R.color.mg.resolveColor())
        this.background?.alpha = 0
        val userAgent = settings.userAgentString
        // The version is forwarded to WebViewEnv only when the user agent contains a Chrome/
        // token.
        val chromeVersion = extractChromeVersion(userAgent)
        if (chromeVersion != null) {
            Logger.d(TAG) { "chromeVersion:$chromeVersion" }
            WebViewEnv.updateChromeVersion(chromeVersion)
        }
        this.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // A null URL is reported as an empty string.
                monitor?.let { it.onLoadFinish(url ?: "") }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // This callback also fires for subresources, so one page can produce several
                // errors; a missing code is reported as -1 and a missing description as "".
                monitor?.let {
                    it.onLoadError(
                        error?.errorCode.orDefault(-1),
                        error?.description?.toString()
                            ?: ""
                    )
                }
            }

            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                monitor?.let {
                    it.onRenderProcessGone(
                        isShown,
                        this@CreatorWebView.url ?: "",
                        mutableMapOf<String, Any>().apply {
                            // didCrash and rendererPriorityAtExit need API 26, so on older devices
                            // the map is empty; isShown is read before the view is removed below.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                put("didCrash", detail?.didCrash() ?: false)
                                put("rendererPriority", detail?.rendererPriorityAtExit().orDefault(0))
                            }
                        }
                    )
                }
                // Returning true tells the system the lost renderer is handled, so the app process
                // is not killed; this instance can no longer render, so it is detached and destroyed.
                (this@CreatorWebView.parent as? ViewGroup)?.removeView(this@CreatorWebView)
                this@CreatorWebView.destroy()
                return true
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // Null lets WebView fetch the request normally.
                return rennoTro?.shouldInterceptRequest(request)
            }
        }
        this.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // Only ERROR-level messages are forwarded, but returning true marks every message
                // as handled, so none reach the default console log.
                if (consoleMessage?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    monitor?.onConsoleError(
                        consoleMessage.message(),
                        mapOf(
                            "url" to (url ?: ""),
                            "sourceId" to (consoleMessage.sourceId() ?: ""),
                            "lineNumber" to consoleMessage.lineNumber()
                        )
                    )
                }
                return true
            }
        }
    }

    companion object {
        const val TAG = "CreatorWebView"
        /**
         * Passed to every loadUrl call in loadOffline, so no extra headers are sent.
         */
        val loadHeaders: Map<String, String> = emptyMap()
    }
}
