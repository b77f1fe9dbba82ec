/*
 * Lets JS pages receive results through two maps. register issues a random route id tied to a
 * callbackId and its React context. emitSetResult later finds the context by callbackId and sends
 * a fireNativeEvent carrying that id and the params. Contexts are held weakly, so a collected
 * context makes an emit only log a warning. unregister and release drop one route and remove the
 * callbackId's context only when no other route still uses it.
 */
package reactnative.router

import app.log2.Logger
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Manages setResult callbacks mapping.
 * Results are delivered to JS via an RCTDeviceEventEmitter event.
 */
object RouterCallbackRegistry {
    const val TAG = "RouterCallbackRegistry"

    const val EVENT_NAME = "Router_SetResult"

    data class PendingCallback(
        val callbackId: String,
        val reactContextRef: WeakReference<ReactApplicationContext>
    )

    private val pendingCallbacks = ConcurrentHashMap<String, PendingCallback>()
    private val reactContexts = ConcurrentHashMap<String, WeakReference<ReactApplicationContext>>()

    /**
     * Generate a new route id and bind the callbackId to the given React context.
     */
    fun register(callbackId: String, reactContext: ReactApplicationContext): String {
        val routeId = UUID.randomUUID().toString()
        pendingCallbacks[routeId] = PendingCallback(callbackId, WeakReference(reactContext))
        /**
         * Registering the same callbackId again replaces its context, so emits go to the most
         * recent one.
         */
        reactContexts[callbackId] = WeakReference(reactContext)
        return routeId
    }

    /**
     * Release the callback registered for the given route.
     */
    fun release(routeId: String) {
        unregister(routeId)
    }

    /**
     * Unregister a pending callback and its React context.
     */
    fun unregister(routeId: String) {
        // An unknown or already removed route id returns without changes, so repeated release
        // calls do nothing.
        val pendingCallback = pendingCallbacks.remove(routeId) ?: return
        // For example, with routes r1 and r2 both for callbackId c, releasing r1 keeps c's context
        // and releasing r2 removes it.
        if (pendingCallbacks.values.none { it.callbackId == pendingCallback.callbackId }) {
            reactContexts.remove(pendingCallback.callbackId)
        }
    }

    /**
     * Emit setResult event to the page React context.
     */
    fun emitSetResult(callbackId: String, params: String?) {
        val pendingCallback = reactContexts[callbackId]
        val context = pendingCallback?.get()
        if (context == null) {
            Logger.emitWarn(TAG) { "emitSetResult: no ReactContext for callbackId=$callbackId" }
            return
        }
        // Any failure while building or emitting the event is logged rather than thrown to the
        // caller.
        runCatching {
            val event = Arguments.createMap().apply {
                // The event payload is {eventName, data: {callbackId, params}}. params is left out
                // when it is null.
                putString("eventName", EVENT_NAME)
                val data = Arguments.createMap().apply {
                    putString("callbackId", callbackId)
                    params?.let { putString("params", it) }
                }
                putMap("data", data)
            }
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                ?.emit("fireNativeEvent", event)
        }.onFailure { e ->
            Logger.emitError(TAG) { "Failed to emit setResult, callbackId=$callbackId, ${e.message}" }
        }
    }
}
