package app.bridge

import android.webkit.JavascriptInterface
import app.webstate.WebLoadStateManager
import com.mm.uniapp.webview.container.MMWebView

interface BridgeManager2 {
    /**
     * Page load state for the attached page; WebViewJsBridge reads isPageReady from the same field
     * on BridgeManager.
     */
    val config: WebLoadStateManager

    /**
     * Channel that carries messages to and from the page.
     */
    val client: NativeBridge

    /**
     * @param bridge 注册方法类，用于解析客户端调用自定义方法
     */
    fun <T> registerBridge(bridge: MethodCall<T>) {
    }

    /**
     * @param callbackId 回调 ID
     * @param handler    方法回调
     * @param <T>        参数类型
     */
    fun <T> registerHandler(callbackId: String, handler: BridgeResult<T>?) {
    }

    /**
     * 调用 js方法
     *
     * @param methodName 方法名
     * @param data       参数
     * @param callback   回调
     * @param <T>        返回参数类型
     */
    @JavascriptInterface
    fun <T> callJsWithCallBack(
        methodName: String,
        data: Any? = null,
        callback: ResultCallback<T>? = null,
    ) {
    }

    /**
     * Empty by default, so an implementation that keeps the default never binds a view and calls
     * into JavaScript reach nothing.
     */
    fun attachWebView(webView: MMWebView) {
    }
}
