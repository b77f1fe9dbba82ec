/*
 * Handles the JS call router.pop. It checks that the bridge context is a ReactApplicationContext,
 * passes the optional result object to the current RNContainerActivity, and responds with success.
 * A wrong context type responds with failure and stops. Any other current activity only logs a
 * warning and still gets a success response.
 */
package reactnative.router

import app.log2.Logger
import com.facebook.react.bridge.ReactApplicationContext
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.pelneren.moss.business.reactnative.impl.container.RNContainerActivity
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult
import kotlin.reflect.KClass

/**
 * Bridge for router.pop - passes the result to the current RN container activity.
 */
class RouterPopBridge : Bridge<RouterPopBridge.Params> {

    companion object {
        const val TAG = "RouterPopBridge"
    }

    override val methodName: String = "router.pop"

    /**
     * Parameters from JS side.
     */
    data class Params(
        @SerializedName("result") val result: JsonObject?
    )

    override val paramsClass: KClass<Params> get() = Params::class

    override fun call(
        context: BridgeContext,
        params: Params?
    ) {
        // 1. 获取 ReactApplicationContext
        val reactContext = context.context as? ReactApplicationContext
            ?: run {
                Logger.emitError(TAG) { "router.pop: context is not ReactApplicationContext" }
                context.respond(RNBridgeResult.failure("router.pop: context is not ReactApplicationContext"))
                // Returning here keeps a second, success response from being sent.
                return
            }

        // 2. 获取当前 Activity 并触发返回
        val activity = reactContext.currentActivity
        // A null currentActivity also takes the else branch.
        if (activity is RNContainerActivity) {
            // result is null when JS sent no params or no result field.
            activity.sendResult(params?.result)
        } else {
            Logger.emitWarn(TAG) { "router.pop: currentActivity is not RNContainerActivity, ignoring" }
        }

        // 3. 返回成功
        context.respond(RNBridgeResult.success())
    }
}
