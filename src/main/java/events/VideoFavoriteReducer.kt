/*
 * Applies favorite and unfavorite actions to video favorite state, for one video or for a list.
 * Each entry point first works out the new state locally, then posts a bookmark request on the IO
 * dispatcher. Only after a successful response does it broadcast a FavoriteChangedEvent per video,
 * record an analytics event and return the new state. A non-success response fails with its status
 * message, and a null response fails with "request error". The single-video path skips the request
 * when the state is unchanged or not settled, while the batch path makes neither check.
 */
package events

import analytics.Event
import app.common3.jsonObjectOf
import app.welledor.ActionReducer
import app.executor.AppDispatchers
import org.greenrobot.eventbus.EventBus
import events.EventBase.ScopedEvent as CancelFavoriteAction
import events.EventBase.ContextEvent as FavoriteAction
import favorites.FavoriteChangedEvent
import kotlinx.coroutines.withContext
import network.NetworkManager

/**
 * 视频收藏状态reducer，包含收藏/取消收藏的网络请求
 */
class VideoFavoriteReducer : ActionReducer<EventBase, VideoFavoriteState> {
    /**
     * When nothing changed or settled is false, this returns the locally computed state without
     * contacting the server; otherwise the result depends on the request.
     */
    override suspend fun execute(
        state: VideoFavoriteState,
        action: EventBase,
        settled: Boolean
    ): Result<VideoFavoriteState> {
        // 1. 立即更新状态
        val newState = when (action) {
            is FavoriteAction -> {
                // Favoriting an already favorited video keeps the count, so the copy equals the
                // old state and the early return below sends no request; isFavorite false with
                // count 3 becomes true with count 4.
                state.copy(
                    isFavorite = true,
                    favoriteCount = if (state.isFavorite) state.favoriteCount else state.favoriteCount + 1
                )
            }
            is CancelFavoriteAction -> {
                // The count drops by one whatever isFavorite was, floored at 0, so a count of 0
                // stays 0.
                state.copy(
                    isFavorite = false,
                    favoriteCount = (state.favoriteCount - 1).coerceAtLeast(0)
                )
            }
        }

        // 如果状态没变，直接返回
        if (newState == state) {
            return Result.success(newState)
        }

        // 2. 如果是脏状态，不发送网络请求
        if (!settled) {
            return Result.success(newState)
        }

        // 3. 发送网络请求
        val temp = withContext(AppDispatchers.io()) {
            // Any exception thrown by the request becomes null, which falls through to the
            // "request error" failure.
            try {
                // 3.1 网络请求
                NetworkManager.post<Any>(
                    "/v2/api/multimodal/video/bookmark",
                    body = jsonObjectOf(
                        "videoID" to newState.videoId,
                        "type" to if (action is FavoriteAction) 1 else 0
                    )
                )
            }catch (e: Exception) {
                null
            }
        }
        if (temp != null) {
            // The event and tracking run only after the server confirms; clk_type is 1 for a
            // favorite and 2 for a cancel.
            return if (temp.isSuccess()) {
                // 3.2 创建成功事件
                EventBus.getDefault().post(FavoriteChangedEvent(newState.videoId, action is FavoriteAction))
                // 3.3 回传成功埋点
                Event(
                    "favourite_click",
                    mapOf(
                        "clk_type" to if (newState.isFavorite) 1 else 2,
                    )
                ).trackFromPageHost(action.eventHost)
                Result.success(newState)
            } else {
                Result.failure(Exception(temp.statusMessage))
            }
        }

        return Result.failure(Exception("request error"))
    }

    /**
     * settled is never read here, so the batch request is always sent, and exceptions from it are
     * not caught, so they reach the caller.
     */
    override suspend fun executeBatch(
        states: List<VideoFavoriteState>,
        action: EventBase,
        settled: Boolean
    ): Result<List<VideoFavoriteState>> {
        val isFavoriteAction = action is FavoriteAction

        // 1. 立即批量更新状态
        val videoIds = states.map { it.videoId }
        val newStates = states.map { state ->
            when (action) {
                is FavoriteAction -> {
                    state.copy(
                        isFavorite = true,
                        favoriteCount = if (state.isFavorite) {
                            state.favoriteCount
                        } else {
                            state.favoriteCount + 1
                        }
                    )
                }
                is CancelFavoriteAction -> {
                    // Unlike execute, the count drops only for entries that were favorited: true
                    // with count 2 becomes 1, while false with count 2 stays 2.
                    state.copy(
                        isFavorite = false,
                        favoriteCount = (if (state.isFavorite) {
                            state.favoriteCount - 1
                        } else {
                            state.favoriteCount
                        }).coerceAtLeast(0)
                    )
                }
            }
        }

        // This uses the same 1/0 type code as the single bookmark request, with all IDs sent in
        // one body.
        val type = if (isFavoriteAction) 1 else 0

        // 2. 发送批量网络请求
        val temp = withContext(AppDispatchers.io()) {
            // 2.1 网络请求
            NetworkManager.post<Any>(
                "/v2/api/multimodal/video/batch_bookmark",
                body = jsonObjectOf(
                    "type" to type,
                    "videoIDs" to videoIds // 直接传视频ID数组
                )
            )
        }
        if (temp != null) {
            // One FavoriteChangedEvent is posted per input state, but only a single analytics
            // event, whose entity_id_list joins all IDs with commas, for example "a,b".
            return if (temp.isSuccess()) {
                // 2.2 批量创建成功事件
                states.forEach { state ->
                    EventBus.getDefault().post(FavoriteChangedEvent(
                        videoId = state.videoId,
                        isFavorite = isFavoriteAction
                    ))
                }

                // 2.3 回传批量成功埋点
                Event(
                    if (isFavoriteAction) "selection_favourite_click" else "selection_cancel_favourite_click",
                    mapOf("entity_id_list" to videoIds.joinToString(","))
                ).trackFromPageHost(action.eventHost)

                Result.success(newStates)
            } else {
                Result.failure(Exception(temp.statusMessage))
            }
        }

        // This is reached only when the batch response is null.
        return Result.failure(Exception("request error"))
    }
}
