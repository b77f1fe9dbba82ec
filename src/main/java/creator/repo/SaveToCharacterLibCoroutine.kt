/*
 * Confirms a list of character IDs by posting them under the key characterIDList to the character
 * confirm endpoint, then decodes the reply into BaseResp2<Any>, since no typed payload is read
 * here. A failed status goes to NetworkManager's error reporter, exceptions are logged and wrapped
 * into a response, and every unsuccessful outcome is written to the log under UgcRepo.
 */
package creator.repo

import app.common3.jsonObjectOf
import app.log2.Logger
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import com.google.gson.reflect.TypeToken
import network.NetworkManager

/**
 * Saves the given character IDs into the user's character library.
 *
 * Endpoint: /v2/api/multimodal/video/character/confirm
 */
class SaveToCharacterLibCoroutine(
    private val characterIdList: List<String>,
) {
    suspend operator fun invoke(): BaseResp2<Any>? {
        // The list is sent as given; an empty list is still posted, because its size is not
        // checked.
        val body = jsonObjectOf(
            "characterIDList" to characterIdList
        )
        return try {
            val response = NetworkManager.apiService.post(
                "/v2/api/multimodal/video/character/confirm",
                emptyMap(),
                emptyMap(),
                null,
                body
            ).execute()

            val jsonParser = NetworkManager.jsonParser
            val jsonString = response.body() ?: response.errorBody()?.string()
            val result: BaseResp2<Any> = jsonParser.fromJson(
                jsonString,
                object : TypeToken<BaseResp2<Any>>() {}.type
            )

            if (!result.isSuccess) {
                // An empty message is reported when the status or its message is missing, so each
                // decoded failure still produces a report.
                NetworkManager.errorReporter.report(
                    "/v2/api/multimodal/video/character/confirm",
                    result.status?.errorMessage ?: "",
                    null
                )
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, "/v2/api/multimodal/video/character/confirm", null)
            BaseResp2<Any>(StatusInfo(-9528), null).apply { setError(e) }
        }?.also { result ->
            if (!result.isSuccess) Logger.logError("UgcRepo") { "saveToCharacterLib failed: $result" }
        }
    }
}
