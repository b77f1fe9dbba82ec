/*
 * Runs video search requests on the IO dispatcher and keeps past search queries as a string set in
 * an MMKV store.
 */
package app.feed.repo

import com.tencent.mmkv.MMKV
import com.pelneren.moss.common.bean.video.FeedListBean
import app.executor.AppDispatchers.ioDispatcher
import kotlinx.coroutines.withContext
import sydetor.KvDelegates
import network.NetworkManager

object SearchRepo {
    const val KEY_HISTORY_QUERIES = "historyQueries"
    val store: MMKV = MMKV.mmkvWithID("HomeRepo")
    /**
     * Stored in that MMKV store under KEY_HISTORY_QUERIES through the delegate.
     */
    var historyQueries: Set<String> by KvDelegates.stringSetDelegate(
        store,
        KEY_HISTORY_QUERIES
    )

    /**
     * Sends query, lastId and limit as request parameters and returns the response payload, which
     * may be null.
     */
    suspend fun getSearchData(query: String, lastId: String = "0", limit: Int = 20): FeedListBean? {
        return withContext(ioDispatcher()) {
            NetworkManager.get<FeedListBean>(
                url = "public/api/multimodal/video/search",
                params = mapOf(
                    "query" to query,
                    "lastID" to lastId,
                    "limit" to limit
                )
            ).payload
        }
    }
}
