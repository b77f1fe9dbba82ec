/*
 * Wraps an outside WebViewClient so one client stays registered while the outside one is swapped
 * through setDelegate. Load start, load finish and main-frame errors reach the listener before the
 * delegate, and resource requests go to the MMWebView first, then to the delegate.
 */
package app.misc

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webview.WebViewListener
import com.mm.uniapp.webview.container.MMWebView

/**
 * The WebViewClient that MMWebView keeps registered: it reports page start and finish to the
 * page listener, lets the web view serve requests from its bundles, and forwards the rest to the
 * client set from outside.
 */
open class ClientDelegate : WebViewClient() {
    private var delegate: WebViewClient? = null
    private var listener: WebViewListener? = null

    fun setDelegate(client: WebViewClient?) {
        delegate = client
    }

    fun setBridge(listener: WebViewListener?) {
        this.listener = listener
    }

    /**
     * With no delegate the answer is false, so the WebView loads the URL itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        delegate?.shouldOverrideUrlLoading(view, request) ?: false

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        listener?.webViewLoadStart(url ?: "", null)
        delegate?.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        listener?.webViewLoadFinish(url ?: "", null)
        delegate?.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: android.webkit.WebResourceError) {
        // Only main-frame failures count as page errors; subresource failures reach just the
        // delegate.
        if (request.isForMainFrame) {
            listener?.pageError(request.url.toString(), error.errorCode, error.description?.toString() ?: "", null)
        }
        delegate?.onReceivedError(view, request, error)
    }

    /**
     * A null from interceptRequest, or a view of another type, falls through to the delegate; null
     * from both lets the WebView load the request itself.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
        (view as? MMWebView)?.interceptRequest(request)
            ?: delegate?.shouldInterceptRequest(view, request)
}
