/*
 * Routes JSON calls to registered bridge callbacks by method name. register fills the map;
 * dispatch parses a call, finds its callback, decodes the params with decodeParam and passes them
 * to callForResult. Every failure answers the optional callback with null.
 */
package compose

import app.common3.gson
import app.log2.Logger
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

class ComposeBridgeManager {
    /**
     * Keyed by methodName; registering again under the same name replaces the earlier bridge.
     */
    private val bridges = ConcurrentHashMap<String, JsBridgeCallback<Any>>()

    fun <T> register(bridge: JsBridgeCallback<T>) {
        @Suppress("UNCHECKED_CAST")
        bridges[bridge.methodName] = bridge as JsBridgeCallback<Any>
    }

    fun dispatch(data: String?, callback: ((String?) -> Unit)? = null) {
        Logger.logInfo(TAG) { "callNative $data" }

        if (data.isNullOrEmpty()) {
            Logger.logInfo(TAG) { "$data empty" }
            callback?.invoke(null)
            return
        }

        try {
            val json = JSONObject(data)
            val callbackId = json.optString("callbackId")
            val methodName = json.optString("methodName")
            // optString returns an empty string for a missing key, so a call without methodName is
            // looked up under that empty key.
            val paramObj = json.opt("params")

            val bridge = bridges[methodName]
            if (bridge == null) {
                Logger.logInfo(TAG) { "$methodName not found" }
                callback?.invoke(null)
                return
            }

            val paramType = bridge.function
            // With no declared type the bridge receives null. Otherwise the params value is
            // decoded from its toString text, so a JSON object arrives as its JSON text.
            val param = paramType?.let { decodeParam(it, paramObj?.toString()) }
            bridge.callForResult(param, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.invoke(null)
        }
    }

    fun decodeParam(type: KClass<*>, json: String?): Any? {
        return try {
            when (type) {
                // A String target keeps the raw text, so params "abc" arrive as abc without
                // quotes; a decode failure below yields null.
                String::class -> json
                else -> gson.fromJson(json, type.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        private const val TAG = "ComposeBridgeManager"
    }
}
