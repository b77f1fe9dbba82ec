/*
 * Sends a new title and prompt for the user preset with the given id and returns the parsed
 * response. Invoking the instance posts all three values as JSON to the update endpoint through
 * NetworkManager and parses the reply with the nested TypeToken. A non-success response is logged
 * under "UgcRepo" but still returned.
 */
package creator.repo

import app.common3.jsonObjectOf
import app.log2.Logger
import app.network.response.BaseResp2
import com.google.gson.reflect.TypeToken
import network.NetworkManager

class UpdateUserPresetCoroutine(
    private val id: String,
    private val title: String,
    private val prompt: String,
) {
    private class UpdateUserPresetTypeToken : TypeToken<BaseResp2<Any>>()

    private fun describeFailure(response: BaseResp2<Any>): String {
        return "updateUserPreset failed: $response"
    }

    operator fun invoke(): BaseResp2<Any> {
        // Title and prompt are both sent on every call, even if only one of them changed.
        val requestBody = jsonObjectOf(
            "id" to id,
            "title" to title,
            "prompt" to prompt
        )
        val headers = emptyMap<String, String>()
        val params = emptyMap<String, Any>()
        // The explicit <Any> type argument matches the BaseResp2<Any> that the TypeToken
        // describes.
        return NetworkManager.postJsonAny<Any>(
            endpoint = "/v1/api/multimodal/preset/update",
            body = requestBody,
            headers = headers,
            params = params,
            typeToken = UpdateUserPresetTypeToken()
        ).also { response ->
            if (!response.isSuccess) {
                Logger.log("UgcRepo") { describeFailure(response) }
            }
        }
    }
}
