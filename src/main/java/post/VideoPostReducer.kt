/*
 * Turns post events into a new VideoPostState by setting isPost, and for settled actions that
 * change the state, confirms the post with the server before succeeding. The request runs on the
 * IO dispatcher and its parsed BaseResp2 decides the outcome: success posts PostSucceeded on the
 * default EventBus and returns the new state, anything else becomes a failed Result.
 */
package post

import app.common3.jsonObjectOf
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import app.welledor.ActionReducer
import com.google.gson.reflect.TypeToken
import app.executor.AppDispatchers
import event.PostSucceeded
import java.lang.reflect.Type
import kotlinx.coroutines.withContext
import network.NetworkManager
import org.greenrobot.eventbus.EventBus

class VideoPostReducer : ActionReducer<PostEvent, VideoPostState> {
    override suspend fun execute(
        state: VideoPostState,
        action: PostEvent,
        settled: Boolean
    ): Result<VideoPostState> {
        return when (action) {
            is PostEvent.PostSuccess -> {
                state.copy(isPost = true)
            }
            is PostEvent.PostFailure -> {
                state.copy(isPost = false)
            }
        }.run {
            // An unchanged state, e.g. PostSuccess on a state whose isPost is already true,
            // returns early so no request is sent.
            if (this == state) return Result.success(this)
            // Unsettled actions only update state locally; only settled ones reach the server.
            if (!settled) {
                Result.success(this)
            } else {
                withContext(AppDispatchers.io()) {
                    try {
                        val manager = NetworkManager
                        val videoIds = jsonObjectOf("videoID" to videoId)
                        val path = "/v3/api/multimodal/video/post_video"
                        try {
                            val call = manager.apiService.post(
                                url = path,
                                params = emptyMap<String, Any>().mapValues { it.value.toString() },
                                headers = emptyMap(),
                                requestExt = null,
                                body = videoIds,
                            )
                            val converter = manager.jsonParser
                            // execute() blocks the calling thread, which is why this block runs on
                            // the IO dispatcher.
                            val httpResponse = call.execute()
                            // Falls back to the error body text, so a server error payload is
                            // still parsed into a status.
                            val raw = httpResponse.body() ?: httpResponse.errorBody()?.string()
                            val type: Type = object : TypeToken<BaseResp2<Any>>() {}.type
                            val parsed = converter.parse(raw, type) as BaseResp2<Any>
                            if (!parsed.isSuccess()) {
                                // The parsed response is still returned after reporting, so the
                                // caller turns it into a failure carrying its status message.
                                NetworkManager.errorReporter.report(path, parsed.status?.errorMessage.orEmpty(), null)
                            }
                            parsed
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            manager.logError(ex, path, null)
                            // failed before a server response was parsed: answer with a local error status
                            BaseResp2<Any>(StatusInfo(code = -9528), null).apply { attachError(ex) }
                        }
                    } catch (ex: Exception) {
                        // This null, from anything thrown outside the inner catch, becomes the
                        // generic request error failure below.
                        null
                    }
                }?.let { response ->
                    if (response.isSuccess()) {
                        EventBus.getDefault().post(PostSucceeded(videoId))
                        Result.success(this)
                    } else {
                        Result.failure(Exception(response.statusMessage))
                    }
                } ?: Result.failure(Exception("request error"))
            }
        }
    }
}
