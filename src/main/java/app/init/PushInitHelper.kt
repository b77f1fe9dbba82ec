/*
 * Sends the device push state to the device_sync endpoint and turns the reply into a BaseResp2.
 * syncPushStatus moves the work to the IO dispatcher and wraps it in runSafely.
 * requestSyncPushStatus makes the blocking call, reports non-success statuses, and converts thrown
 * exceptions into a local BaseResp2 that carries the exception.
 */
package app.init

import app.common3.toJsonObject
import app.executor.AppDispatchers
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import app.push.DevicePushInfo
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.common.util.ResourceUtils
import java.lang.reflect.Type
import kotlinx.coroutines.withContext
import network.NetworkManager

/**
 * 同步推送状态到服务端
 */
suspend fun syncPushStatus(deviceInfo: DevicePushInfo): BaseResp2<Any>? {
    return withContext(AppDispatchers.ioDispatcher()) {
        ResourceUtils.runSafely {
            requestSyncPushStatus(deviceInfo)
        }
    }
}

private fun requestSyncPushStatus(deviceInfo: DevicePushInfo): BaseResp2<Any> {
    val bodyJson: JsonObject = deviceInfo.toJsonObject()
    // Both maps are empty, so the request carries only the JSON body; query values would be
    // stringified before sending.
    var queryParams: Map<String, Any>? = emptyMap()
    var headerParams: Map<String, String>? = emptyMap()
    return try {
        val call = NetworkManager.apiService.post(
            "/public/v1/api/user/push/device_sync",
            (queryParams ?: emptyMap()).mapValues { it.value.toString() },
            headerParams ?: emptyMap(),
            null,
            bodyJson
        )
        val jsonParser = NetworkManager.jsonParser
        val response = call.execute()
        // 响应体为空时回退到错误响应体
        val responseText = response.body() ?: response.errorBody()?.string()
        // The anonymous TypeToken keeps the generic BaseResp2<Any> type for Gson.
        val type: Type = object : TypeToken<BaseResp2<Any>>() {}.type
        val result = jsonParser.fromJson(responseText, type) as BaseResp2<Any>
        // Unsuccessful statuses are reported with the server's message, or an empty string when
        // there is none.
        if (!result.isSuccess) {
            NetworkManager.errorReporter.reportError(
                "/public/v1/api/user/push/device_sync",
                result.status?.errorMessage ?: "",
                null
            )
        }
        result
    } catch (e: Exception) {
        e.printStackTrace()
        NetworkManager.logError(
            e,
            "/public/v1/api/user/push/device_sync",
            null
        )
        // Exceptions never propagate from here; callers get this response with the exception
        // attached instead.
        BaseResp2<Any>(StatusInfo(-9528), null).also { it.setError(e) }
    }
}
