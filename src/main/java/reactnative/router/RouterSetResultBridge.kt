/*
 * Handles the React Native bridge call router.setResult, through which a JS page hands back a
 * result under a callbackId. call answers with a failure when callbackId is null or empty.
 * Otherwise it forwards the params object as JSON text, or null when absent, to
 * RouterCallbackRegistry.emitSetResult and answers success.
 */
package reactnative.router

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import app.log2.Logger
import kotlin.reflect.KClass
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult

class RouterSetResultBridge : Bridge<RouterSetResultBridge.Params> {

    companion object {
        private const val LOG_TAG = "RouterSetResultBridge"
    }

    data class Params(
        @SerializedName("callbackId") val callbackId: String?,
        @SerializedName("params") val params: JsonObject?,
    )

    override val methodName: String
        get() = "router.setResult"

    override val paramsClass: KClass<Params>
        get() = Params::class

    override fun onAttach() {
        super.onAttach()
    }

    override fun shouldIntercept(): Boolean {
        return super.shouldIntercept()
    }

    override fun call(context: BridgeContext, params: Params?) {
        val callbackId = params?.callbackId
        if (callbackId.isNullOrEmpty()) {
            Logger.logError(LOG_TAG) {
                "router.setResult: callbackId is missing"
            }
            context.respond(RNBridgeResult.failure("router.setResult: callbackId is missing"))
            return
        }
        val result = params.params?.toString()
        // No return value is checked, so success is answered whether or not the registry holds
        // anything for this id.
        RouterCallbackRegistry.emitSetResult(callbackId, result)
        context.respond(RNBridgeResult.success())
    }
}
