/*
 * Sets or clears the top flag of one user preset and returns the parsed server response. Invoking
 * the instance posts id and isTop as JSON through NetworkManager, parses the reply using the
 * nested TypeToken, and logs the response under "UgcRepo" when isSuccess is false.
 */
package creator.repo

import app.common3.jsonObjectOf
import app.log2.Logger
import app.network.response.BaseResp2
import com.google.gson.reflect.TypeToken
import network.NetworkManager

class StickTopUserPresetCoroutine(
    private val id: String,
    private val isTop: Boolean,
) {
    /**
     * Subclassing TypeToken keeps the full generic type BaseResp2<Any> available at runtime, so
     * Gson can parse the reply despite erasure.
     */
    private class GenericResponseType : TypeToken<BaseResp2<Any>>()

    private fun describeFailure(response: BaseResp2<Any>): String {
        return "stickTopUserPreset failed: $response"
    }

    operator fun invoke(): BaseResp2<Any> {
        val requestBody = jsonObjectOf(
            "id" to id,
            "isTop" to isTop
        )
        // Empty headers and params mean the request carries only the JSON body.
        val headers = emptyMap<String, String>()
        val params = emptyMap<String, Any>()
        return NetworkManager.postJsonAny(
            endpoint = "/v1/api/multimodal/preset/top",
            body = requestBody,
            headers = headers,
            params = params,
            typeToken = GenericResponseType()
        ).also { response ->
            if (!response.isSuccess) {
                Logger.log("UgcRepo") { describeFailure(response) }
            }
        }
    }
}
