/*
 * Looks up the requested keys in the "common_config" setting from Ultron and sends the values back
 * to a page, either as a WebViewHost dispatch (invoke) or as a JSON string handed to a callback
 * (callForResult). Both paths run the same steps in the same order. They record a start event,
 * reject null params or an empty key list with code -1, copy the matching entries into a
 * JSONObject, and reply with code 0 and the data, or -1 when nothing matched. Every exit records a
 * result event with a status, a message and the elapsed time.
 */
package app.web.bridge

import android.os.SystemClock
import app.bridge.BridgeResult
import app.bridge.MethodCall
import app.bridge.WebViewHost
import app.bridge.params.KeysParams
import analytics.Event
import app.common3.getGson
import app.log2.Logger
import ultron.Ultron
import compose.JsBridgeCallback
import com.google.gson.JsonParser
import com.pelneren.moss.common.util.runSafely
import org.json.JSONObject

class GetAppConfigBridge : MethodCall<KeysParams>, JsBridgeCallback<KeysParams> {
    companion object {
        private const val TAG = "GetAppConfigBridge"
    }

    override val methodName: String = "getAppCommonConfig"

    override val function = KeysParams::class

    fun runOnMainThread(): Boolean = false

    /**
     * The keys are tracked as the list's toString, or as an empty string when the params or keys
     * are null.
     */
    private fun reportStart(value: KeysParams?) {
        runSafely {
            Event("rd_get_app_config_start", mutableMapOf<String, Any>("keys" to (value?.keys?.toString() ?: "")))
                .trackWithoutContext()
        }
    }

    /**
     * Status is 0 on success and -1 on every failure. Duration is milliseconds on the
     * elapsedRealtime clock, which keeps counting through deep sleep and ignores wall-clock
     * changes.
     */
    private fun reportResult(status: Int, errMsg: String?, startTime: Long) {
        runSafely {
            Event(
                "rd_get_app_config_result",
                mutableMapOf<String, Any>(
                    "status" to status,
                    "errMsg" to (errMsg ?: ""),
                    "duration" to SystemClock.elapsedRealtime() - startTime
                )
            ).trackWithoutContext()
        }
    }

    override fun invoke(bridgeContext: WebViewHost, value: KeysParams?) {
        val startTime = SystemClock.elapsedRealtime()
        reportStart(value)

        if (value == null) {
            reportResult(-1, "params parse error", startTime)
            bridgeContext.dispatch(BridgeResult<Any>(code = -1, message = "params parse error"))
            return
        }
        val keys = value.keys
        if (keys.isNullOrEmpty()) {
            reportResult(-1, "keys is empty", startTime)
            bridgeContext.dispatch(BridgeResult<Any>(code = -1, message = "keys is empty"))
            return
        }

        // A missing setting or a null settingsJson leaves the result empty, so the reply falls
        // through to the "no config found" branch.
        val result = JSONObject()
        val setting = Ultron.getSetting("common_config")
        val config = setting?.settingsJson
        if (config != null) {
            for (key in keys) {
                // opt gives null for an absent key, and org.json's put with a null value stores
                // nothing. For example, keys [a, b] where only a exists yield {a: ...} of length
                // 1, which still counts as success.
                result.put(key, config.opt(key))
            }
        }

        if (result.length() > 0) {
            Logger.logDebug(TAG) { "param:$keys result:$result" }
            val resultKeys = result.names()?.toString()
            reportResult(0, "result keys:$resultKeys", startTime)
            // The JSON is re-parsed through its string form so that BridgeResult carries a Gson
            // JsonObject rather than an org.json object.
            val data = runSafely { JsonParser.parseString(result.toString()).asJsonObject }
            bridgeContext.dispatch(BridgeResult<Any>(code = 0, data = data))
        } else {
            Logger.logDebug(TAG) { "param:$keys result:$result" }
            reportResult(-1, "no config found", startTime)
            // Unlike the earlier failures, this reply carries no message; only the event records
            // "no config found".
            bridgeContext.dispatch(BridgeResult<Any>(-1))
        }
    }

    /**
     * Explicitly picks JsBridgeCallback's implementation of call.
     */
    override fun call(value: KeysParams?) {
        super<JsBridgeCallback>.call(value)
    }

    /**
     * Mirrors invoke step for step but serialises each BridgeResult with getGson() and passes the
     * string to the callback. A null callback still runs the lookup and the events.
     */
    override fun callForResult(value: KeysParams?, callback: ((String) -> Unit)?) {
        val startTime = SystemClock.elapsedRealtime()
        reportStart(value)

        if (value == null) {
            reportResult(-1, "params parse error", startTime)
            callback?.invoke(getGson().toJson(BridgeResult<Any>(code = -1, message = "params parse error")))
            return
        }
        val keys = value.keys
        if (keys.isNullOrEmpty()) {
            reportResult(-1, "keys is empty", startTime)
            callback?.invoke(getGson().toJson(BridgeResult<Any>(code = -1, message = "keys is empty")))
            return
        }

        val result = JSONObject()
        val setting = Ultron.getSetting("common_config")
        val config = setting?.settingsJson
        if (config != null) {
            for (key in keys) {
                result.put(key, config.opt(key))
            }
        }

        if (result.length() > 0) {
            Logger.logDebug(TAG) { "compose param:$keys result:$result" }
            val resultKeys = result.names()?.toString()
            reportResult(0, "result keys:$resultKeys", startTime)
            val data = runSafely { JsonParser.parseString(result.toString()).asJsonObject }
            callback?.invoke(getGson().toJson(BridgeResult<Any>(code = 0, data = data)))
        } else {
            Logger.logDebug(TAG) { "compose param:$keys result:$result" }
            reportResult(-1, "no config found", startTime)
            callback?.invoke(getGson().toJson(BridgeResult<Any>(-1)))
        }
    }
}
