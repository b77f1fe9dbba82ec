/*
 * Connects native code to a page in an MMWebView in both directions. JS calls come in through
 * callNative, which looks up the handler that registerBridge stored under the method name, parses
 * the params into that handler's type and invokes it with a BridgeContextImpl; the handler's reply
 * goes through registerHandler to client.removeListener. Native calls go out through
 * callJsWithCallBack, which waits for config.whenPageReady, assigns an id and keeps the callback
 * in pendingCallbacks. That entry stays until onCallNativeResult gets a reply with the same id or
 * the callback is cancelled. attachWebView must run before callNative, which reads webView.
 */
package app.bridge

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.base.getLogger
import app.identity.JsonUtils
import app.common3.ThreadUtils
import app.webstate.WebLoadStateManager
import com.mm.uniapp.webview.container.MMWebView
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.reflect.KClass

class BridgeManager(
    private val appName: String,
    private val customUserAgent: Set<String>
): BridgeManager2 {
    
    /**
     * Set only by attachWebView. A JS call that arrives earlier throws inside callNative's try
     * block, and the exception is only printed.
     */
    private lateinit var webView: MMWebView
    private var jsInterfaceAdded = false
    
    /**
     * For example, appName "Foo" gives "FooH5Bridge"; this name is passed to the WebViewJsBridge
     * client.
     */
    val jsBridgeName: String
        get() = appName + "H5Bridge"
    
    /**
     * Keyed by MethodCall.methodName. Registering a second bridge with the same name replaces the
     * first.
     */
    private val handlers = ConcurrentHashMap<String, MethodCall<Any>>()
    
    override fun <T> registerBridge(bridge: MethodCall<T>) {
        handlers[bridge.methodName] = bridge as MethodCall<Any>
    }
    
    /**
     * optString gives "" when a JS call carries no callbackId, so such calls never get a reply.
     */
    override fun <T> registerHandler(callbackId: String, result: BridgeResult<T>?) {
        getLogger().d(TAG, "onJsCallback $result")
        if (callbackId.isEmpty()) {
            return
        }
        ThreadUtils.runOnMainThread {
            val callBack = BridgeParams(result, callbackId = callbackId)
            client.removeListener(callBack)
        }
    }

    private val nativeBridgeName: String
        get() = appName + "NativeBridge"
    
    override val config: WebLoadStateManager
        get() = jsExecutor

    companion object {
        const val TAG = "BridgeManager"
        const val DEFAULT_TIMEOUT_MS = 30_000L
    }

    val mainHandler = Handler(Looper.getMainLooper())

    private val jsExecutor = WebLoadStateManager(mainHandler)

    /**
     * Seeded with the boot-relative clock and incremented per call, so a seed of 5000 makes the
     * first id "5001".
     */
    private val idGenerator = AtomicLong(SystemClock.elapsedRealtime())

    /**
     * Holds one entry per outgoing call that has a callback. The entry is removed when the reply
     * is delivered or the call is cancelled.
     */
    private val pendingCallbacks = ConcurrentHashMap<String, ResultCallback<*>>()

    override fun <T> callJsWithCallBack(
        methodName: String,
        params: Any?,
        callback: ResultCallback<T>?
    ) {
        if (!isPageReady()) {
            getLogger().d(TAG, "callJs pageReady:${isPageReady()} method:$methodName params:$params")
        }
        config.whenPageReady {
            // The id is only drawn once the page-ready block actually runs.
            val callbackId = idGenerator.incrementAndGet().toString()
            val callParams = BridgeParams(params, callbackId, methodName)
            ThreadUtils.runOnMainThread {
                getLogger().d(TAG, "callJs pageReady:${isPageReady()} method:$methodName params:$params")
                client.addListener(callParams)
                if (callback != null) {
                    // A null callback is never stored, so a later reply for that id finds no entry
                    // and is ignored.
                    pendingCallbacks[callbackId] = callback
                    // Cancelling removes the entry, so a late reply is dropped and the callback
                    // receives null instead.
                    callback.addCancelListener { removeCallbackAndRespond(callbackId, callback) }
                }
            }
        }
    }


    private fun removeCallbackAndRespond(callbackId: String, cb: ResultCallback<*>) {
        pendingCallbacks.remove(callbackId)
        // On cancel the callback gets a null result
        cb.onResult(null)
    }


    override val client: WebViewJsBridge = WebViewJsBridge(this, jsBridgeName)

    /**
     * Each call appends the joined agents again; for example, base "UA" with {"a","b"} becomes "UA
     * a b".
     */
    override fun attachWebView(webView: MMWebView) {
        this.webView = webView
        client.webView = webView
        webView.settings.userAgentString =
            "${webView.settings.userAgentString} ${customUserAgent.joinToString(" ")}"
        if (!jsInterfaceAdded) {
            jsInterfaceAdded = false
            // The page reaches client under nativeBridgeName, for example "FooNativeBridge".
            webView.addJavascriptInterface(client, nativeBridgeName)
        }
        getLogger().d(TAG, "userAgentString:${webView.settings.userAgentString}")
    }

    fun isPageReady(): Boolean {
        return config.isPageReady()
    }

    fun onCallNativeResult(msg: String?) {
        getLogger().d(TAG, "onCallNativeResult $msg")
        if (msg.isNullOrEmpty()) {
            getLogger().d(TAG, "$msg empty")
            return
        }
        try {
            val json = JSONObject(msg)
            val callbackId = json.optString("callbackId")
            // json.get throws when "params" is missing; the outer catch only prints the exception.
            val params: Any = json.get("params")
            val callback = pendingCallbacks[callbackId]
            if (callback != null) {
                // Parsing happens on the calling thread, while the callback runs on the main thread.
                val value = parseParams(callback.type, params.toString())
                ThreadUtils.runOnMainThread {
                    try {
                        (callback as ResultCallback<Any>).onResult(value)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        getLogger().d(TAG, "onCallNativeResult $e")
                    } finally {
                        // clear the cancel action and the pending callback
                        callback.cancelAction?.let { mainHandler.removeCallbacks(it) }
                        pendingCallbacks.remove(callbackId)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Handles a call from JS.
     *
     * @param msg JSON object with "callbackId", "methodName" and "params"
     */
    fun callNative(msg: String?) {
        getLogger().d(TAG, "callNative $msg")
        if (msg.isNullOrEmpty()) {
            getLogger().d(TAG, "$msg empty")
            return
        }
        try {
            val json = JSONObject(msg)
            val callbackId = json.optString("callbackId")
            val methodName = json.optString("methodName")
            val params: Any? = json.opt("params")
            val method: MethodCall<Any>? = handlers[methodName]
            if (method == null) {
                getLogger().d(TAG, "$methodName not found")
                return
            }
            // When the handler declares no function type, value stays null.
            val value = method.function?.let {
                parseParams(it, params?.toString())
            }
            // Suspended handlers run on the main thread. Others run directly on the calling thread.
            if (method.isSuspended) {
                ThreadUtils.runOnMainThread {
                    // Each invocation gets a fresh BridgeContextImpl, so the handler's dispatch
                    // sends its result back under this call's callbackId.
                    method.invoke(BridgeContextImpl(webView.context, callbackId, this), value)
                }
            } else {
                method.invoke(BridgeContextImpl(webView.context, callbackId, this), value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * String targets get the raw text; other classes go through Gson, so Int with "5" gives 5. A
     * parse failure returns null.
     */
    fun parseParams(cls: KClass<*>, json: String?): Any? {
        return try {
            if (cls != String::class)
                JsonUtils.gson.fromJson(json, cls.java)
            else
                json
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
