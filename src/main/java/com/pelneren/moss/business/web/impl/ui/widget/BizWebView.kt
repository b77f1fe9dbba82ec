/*
 * A WebView subclass that turns on JavaScript, DOM storage, file access and multiple windows,
 * turns off zoom and content debugging, and sends each resource request through interceptRequest.
 * Touch handling tracks one press at a time and calls onKeyboardHide on a vertical drag past the
 * touch slop or on a release within 300 ms. It also tells the parent whether it may intercept:
 * never during a press, and only after over-scroll clamps horizontally.
 */
package com.pelneren.moss.business.web.impl.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mm.uniapp.webview.container.MMWebView
import kotlin.math.abs

class BizWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.webViewStyle) : MMWebView(context, attrs, defStyle) {

    companion object {
        const val TAG="BizWebView"

        val EMPTY_MAP  = emptyMap<String, String>()
    }

    private var downX = 0.0f
    private var downY = 0.0f
    private var pressed = false
    private var downTime = 0L

    /**
     * Scaled for screen density, and read lazily so the ViewConfiguration lookup happens on the
     * first touch move.
     */
    private val touchSlop : Int by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    private var clampedX = false
    var onKeyboardHide : () -> Unit = {}

    /**
     * When horizontal scrolling hits an edge (clampedX true), the parent is allowed to intercept,
     * so an enclosing scroller can take over the swipe; otherwise it is blocked.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        this.clampedX = clampedX
        requestDisallowInterceptTouchEvent(!clampedX)
    }

    var touchable: Boolean = true

    // A vertical drag beyond the touch slop or a short tap triggers onKeyboardHide.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Uses raw screen coordinates, so page scrolling doesn't change the measured
                // distance; this runs on every move past the slop, so one drag can call
                // onKeyboardHide many times.
                if (pressed && (abs(event.rawY - downY) > touchSlop)) {
                    requestDisallowInterceptTouchEvent(true)
                    onKeyboardHide()
                }
            }
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                pressed = true
                downTime = System.currentTimeMillis()
                requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (pressed) {
                    // For example, a press at 1000 ms released at 1250 ms gives 250 < 300 and
                    // hides the keyboard; a cancel counts the same as a release.
                    if (System.currentTimeMillis() - downTime < 300) {
                        onKeyboardHide()
                    }
                }
                downX = 0f
                downY = 0f
                pressed = false
                downTime = 0
                requestDisallowInterceptTouchEvent(false)
            }
            else -> {}
        }

        // With touchable false the event is consumed and never reaches the WebView, yet the
        // keyboard logic above still runs.
        return if (!touchable) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    init {
        settings.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            domStorageEnabled = true
            allowFileAccess = true
            useWideViewPort = true //将图片调整到适合webView的大小
            loadWithOverviewMode = true // 缩放至屏幕的大小
            setJavaScriptCanOpenWindowsAutomatically(true)
            setSupportMultipleWindows(true)
            setSupportZoom(false)
            builtInZoomControls = false
        }
        setWebContentsDebuggingEnabled(false)
        settings.allowUniversalAccessFromFileURLs = false
        // shouldInterceptRequest is called off the UI thread; a null request yields null, so the
        // WebView loads it normally.
        webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return request?.let {
                    interceptRequest(request)
                }
            }
        }
    }
}
