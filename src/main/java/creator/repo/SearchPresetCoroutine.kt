/*
 * Runs a preset search by posting the serialized SearchPresetReq to the preset search endpoint and
 * decoding the reply into BaseResp2<SearchPresetResp>. The flow matches the other calls here:
 * decode the body or error body, report a failed status, turn exceptions into a -9528 response
 * carrying the error, and log any unsuccessful result under UgcRepo.
 */
package creator.repo

import app.common3.toJsonObject
import app.log2.Logger
import app.media.model.SearchPresetReq
import app.media.model.SearchPresetResp
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import com.google.gson.reflect.TypeToken
import network.NetworkManager

/**
 * Searches presets.
 *
 * Endpoint: /v1/api/multimodal/preset/search
 */
class SearchPresetCoroutine(
    private val req: SearchPresetReq,
) {
    suspend operator fun invoke(): BaseResp2<SearchPresetResp>? {
        // Serialized before the try block, so an exception while converting the request is not
        // caught here and reaches the caller.
        val body = req.toJsonObject()
        return try {
            val response = NetworkManager.apiService.post(
                "/v1/api/multimodal/preset/search",
                emptyMap(),
                emptyMap(),
                null,
                body
            ).execute()

            val jsonParser = NetworkManager.jsonParser
            val jsonString = response.body() ?: response.errorBody()?.string()
            val result: BaseResp2<SearchPresetResp> = jsonParser.fromJson(
                jsonString,
                object : TypeToken<BaseResp2<SearchPresetResp>>() {}.type
            )

            if (!result.isSuccess) {
                NetworkManager.errorReporter.report(
                    "/v1/api/multimodal/preset/search",
                    result.status?.errorMessage ?: "",
                    null
                )
            }
            result
        } catch (e: Exception) {
            // Printed to standard error and also sent through NetworkManager's logger with the
            // endpoint path, before the fallback response is built.
            e.printStackTrace()
            NetworkManager.logError(e, "/v1/api/multimodal/preset/search", null)
            BaseResp2<SearchPresetResp>(StatusInfo(-9528), null).apply { setError(e) }
        }?.also { result ->
            if (!result.isSuccess) Logger.logError("UgcRepo") { "searchPreset failed: $result" }
        }
    }
}
