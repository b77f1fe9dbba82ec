/*
 * Routes calls between the React Native JS side and native handlers. When JS calls onCallNative
 * with a JSON string, the manager finds the registered handler by its "methodName", parses "data"
 * into the handler's parameter class and runs the handler. The promise is resolved by the handler
 * through BridgeContext.respond, or with an error result. In the other direction, callJs emits a
 * "callJs" event tagged with a fresh id and stores the callback and a 60-second timeout task.
 * onCallNativeResult later matches that id, cancels the timeout and hands over the raw JSON.
 * clearAll releases the handlers and drops all pending callbacks and timeouts.
 */
package reactnative.bridge

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.log2.Logger
import bridge.toWritableMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * 桥管理
 */
class RNBridgeManager(
    private val reactContext: ReactApplicationContext,
    val bundleName: String,
    val bridgeVersion: Int,
) {

    /**
     * [Bridge]
     */
    private val bridges = ConcurrentHashMap<String, Bridge<*>>()

    /**
     * resolve 回调
     */
    private val pendingCallbacks = ConcurrentHashMap<Long, ResultCallback>()

    /**
     * 超时任务
     */
    private val timeoutTasks = ConcurrentHashMap<Long, Runnable>()

    /**
     * Ids start at 1 because incrementAndGet runs before use, so the fallback id 0 in
     * onCallNativeResult never matches a stored callback.
     */
    private val callbackIdGenerator = AtomicLong(0)
    /**
     * Async bridge calls and callJs timeout tasks are both posted here, so they run on the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val gson = Gson()

    /**
     * 发送事件给 JS 侧
     */
    fun emitEvent(eventName: String, params: JsonObject) {
        // A throwable from looking up the JS module or converting params is logged and swallowed,
        // so callers such as callJs never see the failure; a null module skips the emit.
        try {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                ?.emit(eventName, params.toWritableMap())
        } catch (e: Throwable) {
            Logger.logError(TAG) { "emitEvent: failed to emit $eventName, ${e.message}" }
        }
    }

    /**
     * 发送 Native 主动事件给 JS
     * 说明：固定使用 `fireNativeEvent` 承载业务事件协议（eventName + data）
     */
    fun fireNativeEvent(eventName: String, data: JsonObject? = null) {
        // For example, fireNativeEvent("login") emits "fireNativeEvent" with
        // {"eventName":"login"}; the "data" key is added only when data is non-null.
        val params = JsonObject().apply {
            addProperty("eventName", eventName)
            data?.let { add("data", it) }
        }
        emitEvent("fireNativeEvent", params)
    }

    /**
     * JS 以 Promise 方式调用 Native
     *
     * @param params [RNBridgeParams] 的 JSON 字符串形式
     */
    fun onCallNative(params: String?, promise: Promise) {
        // Each early exit resolves the promise with a serialized error result and never rejects
        // it, so JS always gets a JSON string back.
        if (params == null) {
            Logger.logDebug(TAG) { "onCallNative: params is null" }
            promise.resolve(gson.toJson(RNBridgeResult.error("params is null")))
            return
        }

        val paramsJson = try {
            gson.fromJson(params, JsonObject::class.java)
        } catch (e: Throwable) {
            Logger.logError(TAG) { "onCallNative: failed to parse params, ${e.message}" }
            promise.resolve(gson.toJson(RNBridgeResult.error(e.message)))
            return
        }

        // A missing "methodName" key gives null here and ends the call with an error result.
        val methodName = paramsJson.get("methodName")?.asString
        if (methodName == null) {
            Logger.logDebug(TAG) { "onCallNative: methodName is null" }
            promise.resolve(gson.toJson(RNBridgeResult.error("methodName is null")))
            return
        }

        // Lookup uses the name exactly as JS sent it, against the keys set by registerBridge.
        val bridge = bridges[methodName]
        if (bridge == null) {
            Logger.logDebug(TAG) { "onCallNative: no bridge registered for $methodName" }
            promise.resolve(gson.toJson(RNBridgeResult.error("No handler for $methodName")))
            return
        }

        // From here the handler's respond call resolves the promise, or the dispatcher does so
        // when the handler throws.
        dispatchBridgeCall(bridge, paramsJson, promise)
    }

    /**
     * JS 执行回调 resolve
     *
     * @param params [RNBridgeResult] 的 JSON 字符串形式
     */
    fun onCallNativeResult(params: String?) {
        if (params == null) {
            Logger.logDebug(TAG) { "onCallNativeResult: result is null" }
            return
        }

        val resultJson = try {
            gson.fromJson(params, JsonObject::class.java)
        } catch (e: Throwable) {
            Logger.logError(TAG) { "onCallNativeResult: failed to parse result, ${e.message}" }
            return
        }
        // A result without "callbackId" falls back to 0, which no stored callback uses, so it is
        // logged and dropped.
        val callbackId = resultJson.get("callbackId")?.asLong ?: 0L

        // Removing instead of reading makes each callback fire at most once; a duplicate result,
        // or one that arrives after the timeout, finds nothing.
        val callback = pendingCallbacks.remove(callbackId)
        if (callback == null) {
            Logger.logDebug(TAG) { "onCallNativeResult: no callback found for id=$callbackId" }
            return
        }

        // 取消超时任务
        timeoutTasks.remove(callbackId)?.let { mainHandler.removeCallbacks(it) }

        // The callback gets the original JSON string, not the parsed object, so parsing it is up
        // to the callback.
        callback.onResult(params)
    }

    /**
     * 注册桥
     */
    fun registerBridge(bridge: Bridge<*>) {
        // Keyed by the handler's methodName, so a second handler with the same name replaces the
        // first.
        bridges[bridge.methodName] = bridge
    }

    /**
     * 发送执行 callback 响应
     */
    internal fun sendNativeResult(result: RNBridgeResult<*>) {
        // The result must serialize to a JSON object, because asJsonObject is applied before
        // emitting "onCallNativeResult".
        val params = gson.toJsonTree(result).asJsonObject
        emitEvent("onCallNativeResult", params)
    }

    /**
     * 取消注册桥
     */
    fun unregisterBridge(methodName: String) {
        // Only removes the entry; onRelease is called only from clearAll.
        bridges.remove(methodName)
    }

    /**
     * 发起执行回调
     */
    fun callJs(methodName: String, data: Any? = null, callback: ResultCallback? = null) {
        // An id is used even when there is no callback, so every callJs event has a distinct
        // callbackId.
        val callbackId = callbackIdGenerator.incrementAndGet()
        if (callback != null) {
            pendingCallbacks[callbackId] = callback
            // If no result comes within TIMEOUT_MS, this task drops the callback, so a reply after
            // 60 s is ignored.
            val timeoutTask = Runnable { onCallTimeout(callbackId, methodName) }
            timeoutTasks[callbackId] = timeoutTask
            mainHandler.postDelayed(timeoutTask, TIMEOUT_MS)
        }

        // Sent to JS as {methodName, callbackId, data}, with data serialized by Gson.
        val params = RNBridgeParams(methodName, callbackId, data)
        val json = gson.toJsonTree(params).asJsonObject
        emitEvent("callJs", json)
    }

    /**
     * 重置资源
     */
    fun clearAll() {
        // Each handler's onRelease failure is logged so the remaining handlers still release; the
        // handlers stay registered afterwards.
        for (bridge in bridges.values) {
            try {
                bridge.onRelease()
            } catch (e: Throwable) {
                Logger.logError(TAG) { "onClear failed for ${bridge.methodName}: ${e.message}" }
            }
        }
        // Pending callbacks are discarded without being invoked.
        pendingCallbacks.clear()
        // Each task is unposted before the map is cleared, so no timeout fires after the reset.
        for (task in timeoutTasks.values) {
            mainHandler.removeCallbacks(task)
        }
        timeoutTasks.clear()
    }

    /**
     * 创建桥上下文
     */
    private fun createBridgeContext(promise: Promise): BridgeContext {
        // Properties read from the manager on each access; respond resolves this call's promise
        // with the result as a JSON string.
        return object : BridgeContext {
            override val context: Context get() = reactContext
            override val bridgeManager get() = this@RNBridgeManager
            override val bundleName get() = this@RNBridgeManager.bundleName
            override val bridgeVersion get() = this@RNBridgeManager.bridgeVersion

            override fun respond(result: RNBridgeResult<*>) {
                promise.resolve(gson.toJson(result))
            }
        }
    }

    /**
     * 超时处理仅仅作 log 记录
     */
    private fun onCallTimeout(callbackId: Long, methodName: String) {
        // Clears both entries and logs only if the callback was still pending; the callback itself
        // is never invoked on timeout.
        timeoutTasks.remove(callbackId)
        if (pendingCallbacks.remove(callbackId) != null) {
            Logger.logDebug(TAG) { "callJs: callback timed out for id=$callbackId, methodName=$methodName" }
        }
    }

    /**
     * 分发桥调用
     */
    private fun <T> dispatchBridgeCall(
        bridge: Bridge<T>,
        paramsJson: JsonObject,
        promise: Promise,
    ) {
        // Data is parsed on the calling thread before any posting; a parse failure reaches the
        // handler as null, not as an error.
        val data = parseBridgeData(bridge, paramsJson)
        val bridgeContext = createBridgeContext(promise)

        // Only exceptions thrown while call runs are turned into an error result; work the handler
        // starts elsewhere is not covered.
        val runnable = Runnable {
            try {
                bridge.call(bridgeContext, data)
            } catch (e: Throwable) {
                Logger.logError(TAG) { "dispatchBridgeCall: ${bridge.methodName} failed, ${e.message}" }
                promise.resolve(gson.toJson(RNBridgeResult.error(e.message)))
            }
        }

        // Async handlers are deferred to the main thread; the others run at once on the thread
        // that called onCallNative.
        if (bridge.isAsync) {
            mainHandler.post(runnable)
        } else {
            runnable.run()
        }
    }

    /**
     * 解析桥数据
     */
    private fun <T> parseBridgeData(bridge: Bridge<T>, paramsJson: JsonObject): T? {
        // Returns null when the handler declares no parameter class or the request has no "data"
        // key.
        val clazz = bridge.paramsClass ?: return null
        val dataElement = paramsJson.get("data") ?: return null
        return try {
            gson.fromJson<T>(dataElement, clazz.java)
        } catch (e: Throwable) {
            Logger.logError(TAG) { "parseBridgeData: failed to parse data for ${bridge.methodName}, ${e.message}" }
            null
        }
    }

    companion object {
        private const val TAG = "RNBridgeManager"
        /**
         * Used as the callJs wait, in milliseconds: 60 seconds.
         */
        private const val TIMEOUT_MS = 60_000L
    }
}
