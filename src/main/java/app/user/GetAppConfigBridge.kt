/*
 * Answers the React Native call common.getAppCommonConfig by copying the requested keys out of the
 * common_config setting and returning them as a Gson JsonObject. A start event is sent first, then
 * each path reports one result event and sends one response. Unparsed params, an empty key list or
 * no matched values report status 1 and fail. A match reports status 0 and succeeds. Both events
 * carry the time elapsed since the monotonic clock was read at entry.
 */
package app.user

import android.os.SystemClock
import analytics.Event
import app.log2.Logger
import com.google.gson.JsonParser
import com.pelneren.moss.common.util.ResourceUtils
import kotlin.reflect.KClass
import org.json.JSONObject
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult
import ultron.Ultron

/**
 * 获取App配置
 *
 */
class GetAppConfigBridge : Bridge<GetAppConfigParams> {
    override val methodName: String = "common.getAppCommonConfig"

    override val paramsClass: KClass<GetAppConfigParams> get() = GetAppConfigParams::class

    override val isAsync: Boolean get() = false

    override fun call(context: BridgeContext, params: GetAppConfigParams?) {
        val start = SystemClock.elapsedRealtime()
        reportStart(params)

        if (params == null) {
            reportResult(1, "params parse error", start)
            context.respond(RNBridgeResult.failure("params parse error"))
            return
        }

        // A null key list is treated as empty and rejected the same way.
        val keys = params.keyList.orEmpty()
        if (keys.isEmpty()) {
            reportResult(1, "keys is empty", start)
            context.respond(RNBridgeResult.failure("keys is empty"))
            return
        }

        val matchedConfig = JSONObject()
        // If the setting or its JSON is absent, matchedConfig stays empty and the call ends in the
        // no-config failure. org.json drops a key put with a null value, so only keys present in
        // the setting survive: asking for [a, b] when only a exists yields {a: ...} and still
        // succeeds.
        Ultron.getSetting("common_config")?.settingsJson?.let { jsonObject ->
            keys.forEach { key -> matchedConfig.put(key, jsonObject.opt(key)) }
        }

        if (matchedConfig.length() > 0) {
            Logger.i(TAG) { "param:$keys result:$matchedConfig" }
            val resultKeys = matchedConfig.names()
            reportResult(0, "result keys:${resultKeys?.toString()}", start)
            // The org.json result is re-parsed through its string form to hand the bridge a Gson
            // tree.
            context.respond(RNBridgeResult.success(ResourceUtils.runSafely { JsonParser.parseString(matchedConfig.toString()).asJsonObject }))
        } else {
            Logger.i(TAG) { "param:$keys result empty" }
            val errMsg = "no config found"
            reportResult(1, errMsg, start)
            context.respond(RNBridgeResult.failure(errMsg))
        }
    }

    fun reportStart(params: GetAppConfigParams?) {
        ResourceUtils.runSafely {
            Event("rd_get_app_config_start", mutableMapOf<String, Any>(
                "keys" to (params?.keyList?.toString() ?: ""),
                "source" to "rn"
            )).trackWithoutContext()
        }
    }

    fun reportResult(status: Int, errMsg: String, start: Long) {
        ResourceUtils.runSafely {
            Event("rd_get_app_config_result", mutableMapOf<String, Any>(
                "status" to status,
                "errMsg" to errMsg,
                "duration" to SystemClock.elapsedRealtime() - start,
                "source" to "rn"
            )).trackWithoutContext()
        }
    }

    companion object {
        const val TAG: String = "GetAppConfigBridge"
    }
}
