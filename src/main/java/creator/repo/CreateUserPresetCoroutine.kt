/*
 * Sends a blocking POST with the title and prompt, parses the answer into a BaseResp2 of
 * CreatePresetResp, and returns it. A failure status is reported. An exception is reported and
 * turned into a failed response. Either kind of failure is also logged under the tag UgcRepo.
 */
package creator.repo

import app.common3.jsonObjectOf
import app.log2.Logger
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import com.google.gson.reflect.TypeToken
import network.NetworkManager
import app.media.model.CreatePresetResp

/** 创建预设 */
class CreateUserPresetCoroutine(
    private val title: String?,
    private val prompt: String,
) {
    /**
     * A plain function run as CreateUserPresetCoroutine(title, prompt)(); execute is synchronous,
     * so the caller's thread waits for the answer.
     */
    operator fun invoke(): BaseResp2<CreatePresetResp>? {
        val payload = jsonObjectOf("title" to title, "prompt" to prompt)
        val _apiPath = "/v1/api/multimodal/preset/create"
        val resp: BaseResp2<CreatePresetResp>? = try {
            // Query parameters and headers are always empty here; the payload carries the title
            // and prompt.
            val call = NetworkManager.apiService.post(_apiPath, emptyMap<String, Any>().mapValues { it.value.toString() }, emptyMap<String, String>(), null, payload)
            val parser = NetworkManager.jsonParser
            val rawResponse = call.execute()
            // fall back to the error body when the call did not succeed
            val body = rawResponse.body() ?: rawResponse.errorBody()?.string()
            // The anonymous TypeToken subclass keeps the generic argument, so the parser builds
            // CreatePresetResp inside BaseResp2 and not an untyped map.
            val type = object : TypeToken<BaseResp2<CreatePresetResp>>() {}.type
            val parsed: BaseResp2<CreatePresetResp> = parser.fromJson(body, type)
            if (!parsed.isSuccess()) {
                // A response that parsed but reports failure goes to the error reporter, with an
                // empty message when the status has none; thrown exceptions go through
                // reportException instead.
                NetworkManager.errorReporter.reportError(_apiPath, parsed.status?.errorMessage ?: "", null)
            }
            parsed
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception is printed and reported before the failure response is built, so it is
            // recorded even though the caller sees no throw.
            NetworkManager.reportException(e, _apiPath, null)
            // Any thrown exception, including a parse failure of the body, is turned into a status
            // of -9528 carrying the exception, so callers get a failed response instead of a
            // throw.
            BaseResp2<CreatePresetResp>(StatusInfo(-9528), null).apply { setException(e) }
        }
        // Covers both a reported failure status and a caught exception; the message shows the
        // whole response through its toString.
        if (resp == null || !resp.isSuccess()) Logger.logError("UgcRepo") { "createUserPreset failed: $resp" }
        return resp
    }
}
