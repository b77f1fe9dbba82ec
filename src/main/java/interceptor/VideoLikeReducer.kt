/*
 * Turns like and unlike actions into a new VideoLikeState by flipping isLike and adjusting
 * likeCount. Settled actions are also sent to the server. Only a successful response posts a
 * LikeEvent on the EventBus and tracks a click. Any other outcome returns a failure.
 */
package interceptor

import analytics.Event
import app.common3.jsonObjectOf
import app.welledor.ActionReducer
import app.executor.AppDispatchers
import app.video2.LikeEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.withContext
import interceptor.EventContext.StartEvent
import interceptor.EventContext.StopEvent
import network.NetworkManager

class VideoLikeReducer : ActionReducer<EventContext, VideoLikeState> {
    override suspend fun execute(
        state: VideoLikeState,
        action: EventContext,
        settled: Boolean
    ): Result<VideoLikeState> {
        val newState = when (action) {
            is StartEvent -> {
               // A repeat like returns the same state and becomes a no-op; an unliked item with
               // count 5 becomes liked with count 6.
               if (state.isLike) state else state.copy(isLike = true, likeCount = state.likeCount + 1)
            }

            is StopEvent -> {
               // The count is floored at zero, so unliking a liked item whose count is 0 leaves it
               // at 0 rather than -1.
               if (!state.isLike) state else state.copy(isLike = false, likeCount = (state.likeCount - 1).coerceAtLeast(0))
            }
        }
        // An unchanged state skips the request and both events, even when the action is settled.
        if (newState == state) {
            return Result.success(newState)
        }
        // Unsettled actions only update the local state
        if (!settled) {
            return Result.success(newState)
        }
        // The request runs on the IO dispatcher; type is 1 for a like and 0 for an unlike.
        val resp = withContext(AppDispatchers.IO) {
            try {
                NetworkManager.postJson<Any>(
                    "/v3/api/multimodal/video/like",
                    data = jsonObjectOf(
                        "videoID" to newState.videoId,
                        "type" to if (action is StartEvent) 1 else 0,
                    )
                )
            } catch (e: Exception) {
                // A thrown request becomes null, which leads to the failure branch with "request
                // error".
                null
            }
        }
        if (resp?.isSuccess == true) {
            EventBus.getDefault().post(
                LikeEvent(
                    newState.videoId,
                    action is StartEvent
                )
            )
            // is_like is 1 after a like and 2 after an unlike, tracked against the page host
            // carried by the action.
            Event(
                "like_click",
                mutableMapOf<String, Any>("is_like" to if (newState.isLike) 1 else 2)
            ).trackFromPageHost(action.eventHost)
            return Result.success(newState)
        } else {
            return Result.failure(Exception(if (resp != null) resp.statusMessage else "request error"))
        }

    }
}
