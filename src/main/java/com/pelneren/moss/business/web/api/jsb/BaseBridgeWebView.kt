package com.pelneren.moss.business.web.api.jsb

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 基础桥接Webview
 *
 */
abstract class BaseBridgeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    /**
     * load offline html
     */
    abstract fun loadOffline()
}
