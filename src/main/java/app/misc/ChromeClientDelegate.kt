/*
 * Wraps an outside WebChromeClient so a web view can keep one chrome client installed while
 * callers swap theirs through setDelegate, with setBridge supplying the listener that hears
 * console errors. Only title, progress and console callbacks are forwarded; every other
 * WebChromeClient callback keeps the platform default.
 */
package app.misc

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.webview.WebViewListener

/**
 * The WebChromeClient that MMWebView keeps registered: it reports console errors to the page
 * listener and forwards them to the chrome client set from outside.
 */
open class ChromeClientDelegate : WebChromeClient() {
    private var delegate: WebChromeClient? = null
    private var listener: WebViewListener? = null

    fun setDelegate(client: WebChromeClient?) {
        delegate = client
    }

    fun setBridge(listener: WebViewListener?) {
        this.listener = listener
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        delegate?.onReceivedTitle(view, title)
    }

    override fun onConsoleMessage(message: ConsoleMessage): Boolean {
        if (message.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            listener?.consoleError(message.message(), null)
        }
        // Returns the delegate's answer, or false when no delegate is set, which marks the message
        // as not handled.
        return delegate?.onConsoleMessage(message) ?: false
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        delegate?.onProgressChanged(view, newProgress)
    }
}
