/*
 * Dispatches JSON messages to NativeBridge handlers keyed by method name. A message names a
 * methodName and carries params. The chosen bridge's paramType decides how params are converted
 * before handle runs: a String type receives the raw text, and any other type is parsed with gson.
 * A bridge must be registered before a message naming it arrives. Failures are logged or printed,
 * and not rethrown.
 */
package app.recreate

import app.common3.gson
import app.log2.Logger
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

class ComposeBridgeManager {
    companion object {
        const val TAG: String = "ComposeBridgeManager"
    }

    /**
     * Registering a second bridge with the same methodName replaces the first.
     */
    private val bridges = ConcurrentHashMap<String, NativeBridge<Any>>()

    // 按方法名找到对应的桥并调用
    fun dispatchCall(message: String?) {
        Logger.logInfo(TAG) { "callNative $message" }
        if (message.isNullOrEmpty()) {
            Logger.logInfo(TAG) { "$message empty" }
            return
        }
        try {

            // 拿到参数和方法名
            val requestJson = JSONObject(message)
            val callbackId = requestJson.optString("callbackId")
            val methodName = requestJson.optString("methodName")
            val paramJson = requestJson.opt("params")
            val bridge = bridges[methodName]
            if (bridge == null) {
                Logger.logInfo(TAG) { "$methodName not found" }
                return
            }

            // A null paramType means handle receives null. An object value such as {"data":{...}}
            // is turned back into JSON text before conversion.
            val param = bridge.paramType?.let {
                convertParam(it, paramJson?.toString())
            }
            bridge.handle(param)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun convertParam(paramType: KClass<*>, paramJson: String?): Any? {
        return try {
            if (paramType == String::class) {
                // For a String parameter the text is passed unchanged. For example, "params":"abc"
                // arrives as abc.
                paramJson
            } else gson.fromJson(paramJson, paramType.java)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed parse yields null, and the bridge's handle is still called with that null.
            null
        }
    }

    fun <T : Any> registerBridge(bridge: NativeBridge<T>): Unit {
        // The cast erases T so that bridges of different parameter types share one map.
        // dispatchCall depends on convertParam producing a value of that bridge's own paramType.
        @Suppress("UNCHECKED_CAST")
        bridges[bridge.methodName] = bridge as NativeBridge<Any>
    }


}
