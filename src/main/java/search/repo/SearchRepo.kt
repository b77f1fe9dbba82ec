/*
 * Keeps a search history list in key-value storage and wraps three search endpoints as suspend
 * functions. The history setter re-encodes the list to JSON and writes it through cachedHistory,
 * whose setter saves it under historyQueriesKey. At load, the stored string is decoded, first as
 * SearchQuery objects, then as plain strings, else as an empty list. Each request runs on the IO
 * dispatcher, turns the client's callback into a suspended call, and returns the decoded data
 * field, or null on any exception.
 */
package search.repo

import kotlinx.coroutines.Dispatchers
import storage.Storage
import storage.StorageManager
import network.ApiClient
import app.di.KoinHolder
import bean.video.BaseResp2
import app.common4.basicJson
import app.identity.JsonUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import search.bean.SearchFeaturedFeedResponse
import search.bean.SearchHomePageResponse
import search.bean.SearchQuery
import search.bean.SearchSuggestResponse
import search.bean.SearchCategory

object SearchRepo {
    const val ENABLED_FLAG = false
    /**
     * A custom getter with no backing field, so storage is looked up through Koin on every access.
     */
    val storage: Storage get() = storageManager.getStorage("SearchRepo")
    private val storageManager get() = KoinHolder.koin.get<StorageManager>()
    private val apiClient get() = KoinHolder.koin.get<ApiClient>()

    const val historyQueriesKey = "historyQueries"

    /**
     * Must be declared before history, whose initializer reads it.
     */
    var cachedHistory = storage.getString(historyQueriesKey) ?: ""
        set(value) {
            field = value
            storage.putString(historyQueriesKey, field)
        }

    /**
     * An empty stored string skips parsing; nothing is stored on first load.
     */
    var history: List<SearchQuery> = if (cachedHistory.isEmpty()) {
        emptyList()
    } else {
        // If raw is a JSON array of strings that decodeHistory rejects, the legacy parser turns
        // each string into a SearchQuery.
        cachedHistory.let { raw ->
            JsonUtils.runOrNull { decodeHistory(raw) }
                ?: JsonUtils.runOrNull { parseLegacyHistory(raw) }
                ?: emptyList()
        }
    }
        set(value) {
            // Assigning an equal list does no storage write.
            if (field != value) {
                field = value
                // encodeHistory reads the new field; if encoding throws, an empty string is saved,
                // so the next load starts with no history.
                cachedHistory = JsonUtils.runOrNull { encodeHistory() } ?: ""
            }
        }

    private fun encodeHistory(): String {
        return basicJson.encodeToString<List<SearchQuery>>(history)
    }

    private fun decodeHistory(raw: String): List<SearchQuery> {
        return basicJson.decodeFromString<List<SearchQuery>>(raw)
    }

    // Fallback for history stored as a plain list of query strings.
    private fun parseLegacyHistory(raw: String): List<SearchQuery> {
        return basicJson.decodeFromString<List<String>>(raw).map { SearchQuery(it) }
    }

    suspend fun getFeaturedSearch(
        query: String,
        lastID: String = "0",
        limit: Int = 20,
        searchType: SearchCategory = SearchCategory.ALL,
        placeholderTemplateID: String? = null,
    ) = withContext(Dispatchers.IO) {
        try {
            val params = mutableMapOf<String, Any>(
                "query" to query,
                "lastID" to lastID,
                "limit" to limit,
                "searchType" to searchType.type,
            )
            // Null and empty IDs are both left out of the request.
            if (!placeholderTemplateID.isNullOrEmpty()) {
                params["placeholderTemplateID"] = placeholderTemplateID
            }
            // A null body resumes with an empty string, whose decoding throws and yields null. The
            // isActive check stops a late or repeated callback from resuming again.
            val rawJson = suspendCancellableCoroutine<String> { cont ->
                apiClient.request("public/api/feed/featured/search", params) { raw ->
                    if (cont.isActive) cont.resume(raw ?: "")
                }
            }
            basicJson.decodeFromString<BaseResp2<SearchFeaturedFeedResponse>>(rawJson).data
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getSearchHomePage(
        hotwordSize: Int? = null,
        feedLimit: Int? = null,
        cursor: String? = null,
    ) = withContext(Dispatchers.IO) {
        try {
            val params = mutableMapOf<String, Any>()
            // Null arguments are left out, so only the given values are sent.
            hotwordSize?.let { params["hotwordSize"] = it }
            feedLimit?.let { params["feedLimit"] = it }
            cursor?.let { params["cursor"] = it }
            val rawJson = suspendCancellableCoroutine<String> { cont ->
                apiClient.request("public/api/search/home", params) { raw ->
                    if (cont.isActive) cont.resume(raw ?: "")
                }
            }
            basicJson.decodeFromString<BaseResp2<SearchHomePageResponse>>(rawJson).data
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getSearchSuggest(
        keyword: String,
        size: Int? = null,
    ) = withContext(Dispatchers.IO) {
        try {
            val params = mutableMapOf<String, Any>("keyword" to keyword)
            // A null size is not sent; keyword is always sent.
            size?.let { params["size"] = it }
            val rawJson = suspendCancellableCoroutine<String> { cont ->
                apiClient.request("public/api/search/suggest", params) { raw ->
                    if (cont.isActive) cont.resume(raw ?: "")
                }
            }
            basicJson.decodeFromString<BaseResp2<SearchSuggestResponse>>(rawJson).data
        } catch (e: Exception) {
            null
        }
    }
}
