/*
 * Connects a WebView and a BridgeManager in both directions. Native-to-page messages become JSON
 * and are evaluated against window.<h5BridgeName>. Page-to-native calls arrive through the
 * JavascriptInterface methods and are forwarded unchanged.
 */
package app.bridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.identity.JsonUtils

class WebViewJsBridge(
    private val bridgeManager: BridgeManager,
    private val h5BridgeName: String,
) : NativeBridge {
    /**
     * Must be assigned before addListener or removeListener runs, otherwise lateinit access
     * throws.
     */
    lateinit var webView: WebView

    override fun <T> addListener(param: BridgeParams<T>) {
        webView.evaluateJavascript("window.$h5BridgeName.callJs(JSON.stringify(${JsonUtils.toJson(param)}))") {}
    }

    override fun <T> removeListener(param: BridgeParams<T>) {
        webView.evaluateJavascript("window.$h5BridgeName.onCallJsResult(JSON.stringify(${JsonUtils.toJson(param)}))") {}
    }

    @JavascriptInterface
    override fun callNative(json: String?) {
        bridgeManager.callNative(json)
    }

    @JavascriptInterface
    override fun onCallNativeResult(json: String?) {
        bridgeManager.onCallNativeResult(json)
    }

    fun isEnabled(): Boolean {
        return bridgeManager.config.isPageReady()
    }
}
