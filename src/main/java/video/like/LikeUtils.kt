/*
 * Sends a like or unlike for a video once the user passes a login check, and returns the outcome
 * as a Boolean. likeVideo suspends until the login callback answers, then runs sendLike on the io
 * dispatcher. sendLike posts JSON and parses the body, or the error body, into BaseResp2. It
 * reports failures and posts a LikeEvent on success.
 */
package video.like

import com.google.gson.reflect.TypeToken
import com.pelneren.moss.common.ui.context.LoginConfig
import com.pelneren.moss.common.util.runSafely as tryOrNull
import app.executor.AppDispatchers.io as appDispatcher
import org.greenrobot.eventbus.EventBus
import app.video2.LikeEvent
import app.ui.context.checkLogin
import app.common3.jsonObjectOf
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.ui.context.LoginLauncher
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import network.NetworkManager

object LikeUtils {
    suspend fun likeVideo(loginCheck: LoginLauncher, videoID: String, toLike: Boolean): Boolean {
        // Resumes only while the coroutine is still active, so a callback arriving after
        // cancellation is ignored.
        val isLogin = suspendCancellableCoroutine<Boolean> {
            loginCheck.checkLogin(LoginConfig("like")) { success ->
                if (it.isActive) {
                    it.resume(success)
                }
            }
        }
        if (!isLogin) {
            return false
        }
        // A null result from tryOrNull becomes false.
        return withContext(appDispatcher()) {
            tryOrNull {
                val result = sendLike(videoID, toLike)
                return@tryOrNull result
            } ?: false
        }
    }

    private fun sendLike(videoID: String, toLike: Boolean): Boolean {
        // type is 1 to like and 0 to unlike.
        val jsonParams = jsonObjectOf(
            "videoID" to videoID,
            "type" to if (toLike) 1 else 0
        )
        val queryParams = emptyMap<String, Any>()
        val headers = emptyMap<String, String>()
        // Exceptions from the request or parsing become a failed BaseResp2 with status -9528 that
        // carries the error.
        val baseResp = try {
            val apiService = NetworkManager.apiService
            // query values are sent as strings
            val stringParams = queryParams.mapValues { it.value.toString() }
            val call = apiService.postJson(
                "/v3/api/multimodal/video/like",
                stringParams,
                jsonParams,
                headers,
                null
            )
            val jsonParser = NetworkManager.jsonParser
            val response = call.execute()
            // fall back to the error body when there is no regular body
            val jsonStr = response.body() ?: response.errorBody()?.string()

            val type = object : TypeToken<BaseResp2<Any>>() {}.type
            val baseResp2 = jsonParser.fromJson<BaseResp2<Any>>(jsonStr, type)
            val returnResult = baseResp2 as BaseResp2<Any>

            // Failed responses are reported with their error message, or an empty one when status
            // is null.
            if (!returnResult.isSuccess()) {
                val errMessage = returnResult.status?.errorMessage ?: ""
                NetworkManager.errorReporter.report("/v3/api/multimodal/video/like", errMessage, null)
            }
            returnResult
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, "/v3/api/multimodal/video/like", null)
            BaseResp2<Any>(StatusInfo(-9528), null).apply {
                this.setError(e)
            }
        }
        val isSuccess = baseResp.isSuccess()
        // Only a successful response posts LikeEvent; for example, an unlike posts
        // LikeEvent(videoID, false).
        if (isSuccess) {
            EventBus.getDefault().post(LikeEvent(videoID, toLike))
        }
        return isSuccess
    }
}
