/*
 * Posts the preset id to the delete path, parses the answer as a BaseResp2 with an untyped
 * payload, and returns it. Failures are handled as in the create request: a failure status is
 * reported, an exception becomes status -9528, and any failure is logged under UgcRepo.
 */
package creator.repo

import app.common3.jsonObjectOf
import app.log2.Logger
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import com.google.gson.reflect.TypeToken
import network.NetworkManager

/** 删除预设 */
class DeleteUserPresetCoroutine(private val id: String) {
    operator fun invoke(): BaseResp2<Any>? {
        val payload = jsonObjectOf("id" to id)
        val _apiPath = "/v1/api/multimodal/preset/delete"
        val resp: BaseResp2<Any>? = try {
            val call = NetworkManager.apiService.post(_apiPath, emptyMap<String, Any>().mapValues { it.value.toString() }, emptyMap<String, String>(), null, payload)
            val parser = NetworkManager.jsonParser
            val rawResponse = call.execute()
            // fall back to the error body when the call did not succeed
            val body = rawResponse.body() ?: rawResponse.errorBody()?.string()
            // Any as the payload type leaves the payload in the parser's untyped form, such as
            // maps and lists.
            val type = object : TypeToken<BaseResp2<Any>>() {}.type
            val parsed: BaseResp2<Any> = parser.fromJson(body, type)
            if (!parsed.isSuccess()) {
                NetworkManager.errorReporter.reportError(_apiPath, parsed.status?.errorMessage ?: "", null)
            }
            parsed
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.reportException(e, _apiPath, null)
            BaseResp2<Any>(StatusInfo(-9528), null).apply { setException(e) }
        }
        // The message names deleteUserPreset and prints the whole response.
        if (resp == null || !resp.isSuccess()) Logger.logError("UgcRepo") { "deleteUserPreset failed: $resp" }
        return resp
    }
}
