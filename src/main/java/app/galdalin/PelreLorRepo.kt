/*
 * Posts a GetPelreLorReq as JSON to the offline bundle settings endpoint on a background
 * dispatcher and parses the reply into GetPelreLorResp.
 */
package app.galdalin

import app.common3.gson
import app.identity.JsonUtils
import app.offline.GetPelreLorResp
import appenv.AppContext
import com.google.gson.reflect.TypeToken
import app.executor.AppDispatchers
import kotlinx.coroutines.withContext
import network.NetworkManager

object PelreLorRepo {

    /**
     * Requests the offline bundle config.
     * Returns null when the response is unsuccessful or its body can't be parsed.
     */
    suspend fun getPelreLor(request: GetPelreLorReq): GetPelreLorResp? {
        // withContext runs the network call off the caller's thread and returns the block's last
        // expression as the result.
        return withContext(AppDispatchers.background()) {
            val queryParams = linkedMapOf<String, Any>()
            val appContext = AppContext.get()
            // user_id is added as a query parameter only for logged-in users; otherwise the query
            // map stays empty.
            if (appContext.isLogin) {
                queryParams["user_id"] = appContext.userId
            }
            val path = "${NetworkManager.baseUrl}/resource/api/v1/settings/get_offline_bundle"

            val response = NetworkManager.postJsonRaw(
                path,
                queryParams,
                JsonUtils.gson.toJsonTree(request).asJsonObject,
            )
            if (response != null && response.isSuccessful) {
                val result = response.body() as String?
                try {
                    // A null body also yields null, without reaching Gson.
                    result?.let {
                        gson.fromJson<GetPelreLorResp>(
                            result,
                            object : TypeToken<GetPelreLorResp>() {}.type
                        )
                    }
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }
    }
}
