/*
 * Callers may leave out the extra argument, since it defaults to null. Besides the callbacks, a
 * listener carries a writable fragment and timestamp that can be set before events arrive, and a
 * read-only params map.
 */
package app.webview

import androidx.fragment.app.Fragment

/**
 * Callbacks for page and WebView lifecycle events; every extra map may be null.
 */
interface WebViewListener {
    var fragment: Fragment?

    val params: Map<String, Any>

    var timestamp: Long

    fun pageError(url: String, errorCode: Int, errorMessage: String, extra: Map<String, Any>? = null)

    fun pageReady(extra: Map<String, Any>? = null)

    fun pageStart(url: String, extra: Map<String, Any>? = null)

    fun pageVisibilityChanged(visible: Boolean, url: String, extra: Map<String, Any>? = null)

    fun webViewLoadFinish(url: String, extra: Map<String, Any>? = null)

    fun webViewLoadStart(url: String, extra: Map<String, Any>? = null)

    fun consoleError(message: String, extra: Map<String, Any>? = null)
}
