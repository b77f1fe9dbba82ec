/*
 * Loads home feed pages by cursor and topic details from the backend on the background dispatcher,
 * and parses each reply with Gson into a BaseResp2 wrapper. A parsed reply that is not successful
 * is sent to the error reporter. An exception is logged and turned into a failed wrapper with
 * status -9528 rather than thrown. Each method then returns the payload only when the wrapper
 * reports success with data, and null otherwise.
 */
package feed.templates

import app.common3.jsonObjectOf
import app.executor.AppDispatchers.backgroundDispatcher
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import business.feed.home.GetHomeFeedByCursorResp
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext
import network.NetworkManager

/**
 * Feed 模板数据仓库：封装和拆解模板相关的业务接口调用。
 */
internal object TemplatesRepository {

    /**
     * Used as the reported message when a failed reply has no status or no error message.
     */
    const val EMPTY_STRING = ""
    /**
     * Page size used when the caller passes no limit.
     */
    const val DEFAULT_LIMIT = 20L

    /**
     * Posts the block ID, cursor and limit as a JSON body, with type fixed to "normal"; currentId
     * defaults to empty.
     */
    suspend fun fetchFeeds(
        blockId: String,
        currentId: String = "",
        limit: Long = DEFAULT_LIMIT
    ): GetHomeFeedByCursorResp? {
        val api = "/public/v2/app/home/feed/cursor"
        val result = withContext(backgroundDispatcher()) {
            try {
                NetworkManager.apiService.post(
                    api,
                    emptyMap(),
                    emptyMap(),
                    null,
                    jsonObjectOf(
                        "blockID" to blockId,
                        "currentID" to currentId,
                        "limit" to limit,
                        "type" to "normal"
                    )
                ).let { call ->
                    val response = call.execute()
                    // Uses the error body text when there is no success body, so an error reply
                    // can still be parsed for its status.
                    val body = response.body() ?: response.errorBody()?.string()
                    // The anonymous TypeToken keeps the generic payload type, so Gson builds
                    // GetHomeFeedByCursorResp instead of a raw map.
                    NetworkManager.jsonParser.fromJson<BaseResp2<GetHomeFeedByCursorResp>>(
                        body,
                        object : TypeToken<BaseResp2<GetHomeFeedByCursorResp>>() {}.type
                    ).also { parsed ->
                        if (!parsed.isSuccess()) {
                            NetworkManager.errorReporter.report(
                                api,
                                parsed.status?.errorMessage ?: EMPTY_STRING,
                                null
                            )
                        }
                    }
                }
            } catch (error: Exception) {
                error.printStackTrace()
                NetworkManager.logError(error, api, null)
                // A failed wrapper is built here so the check at the end yields null instead of
                // the exception reaching the caller.
                BaseResp2<GetHomeFeedByCursorResp>(StatusInfo(-9528), null).apply {
                    attachError(error)
                }
            }
        }
        // Unwraps the payload only after isSuccessWithData passes; every other outcome returns
        // null.
        return result.takeIf { it.isSuccessWithData() }?.requireData()
    }

    /**
     * Follows the same flow as fetchFeeds, but as a GET with topicID sent as a query parameter.
     */
    suspend fun fetchTopicDetail(topicId: String): GetAppTopicDetailResp? {
        val api = "/public/v1/app/home/topic"
        val result = withContext(backgroundDispatcher()) {
            try {
                val body = NetworkManager.apiService.get(
                    api,
                    mapOf("topicID" to topicId),
                    emptyMap(),
                    null
                ).let { call ->
                    val response = call.execute()
                    response.body() ?: response.errorBody()?.string()
                }
                NetworkManager.jsonParser.fromJson<BaseResp2<GetAppTopicDetailResp>>(
                    body,
                    object : TypeToken<BaseResp2<GetAppTopicDetailResp>>() {}.type
                ).also { parsed ->
                    if (!parsed.isSuccess()) {
                        // Reports with two arguments, where fetchFeeds passes a third null.
                        NetworkManager.errorReporter.report(
                            api,
                            parsed.status?.errorMessage ?: EMPTY_STRING
                        )
                    }
                }
            } catch (error: Exception) {
                error.printStackTrace()
                NetworkManager.logError(error, api, null)
                BaseResp2<GetAppTopicDetailResp>(StatusInfo(-9528), null).apply {
                    attachError(error)
                }
            }
        }
        return result.takeIf { it.isSuccessWithData() }?.requireData()
    }
}
