/*
 * Posts the stored request as JSON to the user image-by-type endpoint and decodes the reply into
 * BaseResp2<GetUserImageByTypeResp>, using NetworkManager's API service, shared parser and error
 * reporter. Exceptions inside the call are not thrown to the caller: they come back as a result
 * with an unsuccessful status, and every unsuccessful result is logged under the UgcRepo tag.
 */
package creator.repo

import app.common3.toJsonObject
import app.log2.Logger
import app.media.model.GetUserImageByTypeReq
import app.media.model.GetUserImageByTypeResp
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import com.google.gson.reflect.TypeToken
import network.NetworkManager

/**
 * Fetches user history assets by type.
 *
 * Endpoint: /v1/api/files/get_user_image_by_type
 */
class FetchUserHistoryAssetsCoroutine(
    private val req: GetUserImageByTypeReq,
) {
    suspend operator fun invoke(): BaseResp2<GetUserImageByTypeResp>? {
        val body = req.toJsonObject()
        return try {
            val response = NetworkManager.apiService.post(
                "/v1/api/files/get_user_image_by_type",
                emptyMap(),
                emptyMap(),
                null,
                body
            ).execute()

            val jsonParser = NetworkManager.jsonParser
            // Falls back to the error body so that a non-2xx reply still decodes into the same
            // envelope and keeps the server's status and message.
            val jsonString = response.body() ?: response.errorBody()?.string()
            val result: BaseResp2<GetUserImageByTypeResp> = jsonParser.fromJson(
                jsonString,
                object : TypeToken<BaseResp2<GetUserImageByTypeResp>>() {}.type
            )

            if (!result.isSuccess) {
                NetworkManager.errorReporter.report(
                    "/v1/api/files/get_user_image_by_type",
                    result.status?.errorMessage ?: "",
                    null
                )
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, "/v1/api/files/get_user_image_by_type", null)
            // Any exception from the call, reading the body or parsing becomes a built response
            // with status -9528 and the exception attached, which then passes through the logging
            // step below.
            BaseResp2<GetUserImageByTypeResp>(StatusInfo(-9528), null).apply { setError(e) }
        }?.also { result ->
            if (!result.isSuccess) Logger.logError("UgcRepo") { "fetchUserHistoryAssets failed: $result" }
        }
    }
}
