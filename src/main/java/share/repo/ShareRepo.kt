/*
 * Posts a video ID to the share endpoint, blocking on execute(), and parses the reply into
 * BaseResp2<ShareVideoBean>. Unsuccessful replies are reported, and exceptions are caught and
 * turned into a failure response instead of being thrown.
 */
package share.repo

import com.google.gson.reflect.TypeToken
import com.pelneren.moss.common.bean.video.ShareVideoBean
import app.common3.jsonObjectOf
import network.NetworkManager
import app.network.response.BaseResp2
import app.network.response.StatusInfo

object ShareRepo {
    fun shareVideo(videoID: String): BaseResp2<ShareVideoBean>? {
        val jsonBody = jsonObjectOf("videoID" to videoID)
        val url = "/v2/api/multimodal/video/share"
        return try {
            val responseBody = NetworkManager.apiService
                .postJson(url, emptyMap(), jsonBody, emptyMap(), null)
                .execute()
            // Falls back to the error body when body() is null, so a non-2xx reply is still parsed
            // for its status.
            val bodyText = responseBody.body() ?: responseBody.errorBody()?.string()
            val type = object : TypeToken<BaseResp2<ShareVideoBean>>() {}.type
            val response = NetworkManager.jsonParser.fromJson<BaseResp2<ShareVideoBean>>(bodyText, type)
            if (!response.isSuccess) {
                NetworkManager.errorReporter.report(url, response.status?.errorMessage.orEmpty(), null)
            }
            response
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, url, null)
            // Any exception becomes a response with a fixed failure status, no data, and the
            // exception stored in error.
            BaseResp2<ShareVideoBean>(StatusInfo(-9528), null).apply { error = e }
        }
    }
}
