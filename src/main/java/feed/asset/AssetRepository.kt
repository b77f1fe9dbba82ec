/*
 * Wraps the asset, folder and tool-feed server endpoints as suspend functions, each returning a
 * BaseResp2 typed for its endpoint. Every method follows the same path: it builds a query map or
 * JSON body, switches to AppDispatchers.IO, and makes a blocking call through
 * NetworkManager.apiService. It then parses the body, or the error body, with
 * NetworkManager.jsonParser and reports a non-success status to NetworkManager.errorReporter. If
 * an exception is thrown inside the request step, the method logs it and returns a built response
 * instead. The methods share no state and need no call order; the one mutable field, cache, is not
 * touched by any of them.
 */
package feed.asset

import app.common3.jsonObjectOf
import app.common3.toJsonArray
import app.executor.AppDispatchers
import app.feed3.GetAssetsFeedsResp
import app.feed3.CreateFolderResp
import app.feed3.GetFolderCreationFeedsResp
import app.feed3.GetFolderInfoByCursorResp
import app.feed3.GetMyBatchFeedsResp
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import feed2.FilterType
import kotlinx.coroutines.withContext
import network.NetworkManager

/**
 * Repository for asset-related API operations.
 */
object AssetRepository {

    /**
     * Get paginated asset feeds by batch
     * @param cursor Last feed ID of current page (default: "")
     * @param limit Number of items per page (default: 30)
     * @param type Navigation type (default: "next")
     * @param scene Feed scene (default: "create")
     * @param feedTypes (int array, optional): 要過濾的 feed 類型
     * @param modelIDs Filter by specific model IDs (optional)
     * @param isBookmarked (bool, optional): 是否只顯示收藏的作品。
     * @param startTime 篩選在此時間戳之後創建的 feed
     * @param endTime 篩選在此時間戳之前創建的 feed
     * @param containsS2I 是否包含 S2I 作品 (optional)
     * @param toolId 工具ID(如果有)，空字串時不送出
     */
    suspend fun getAssetsFeeds(
        cursor: String = "",
        limit: Int = 30,
        type: String = "next",
        scene: String = "create",
        feedTypes : List<Int>? = null,
        modelIDs: List<String>? = null,
        isBookmarked: Boolean? = null,
        startTime: Long = 0,
        endTime: Long = 0,
        containsS2I: Boolean? = null,
        toolId: String? = null
    ): BaseResp2<GetAssetsFeedsResp> = withContext(AppDispatchers.IO) {
        // Parameters with defaults are always written, so a call with no arguments still sends
        // cursor "", limit 30, type "next", scene "create", and startTime and endTime as 0. Only
        // the optional filters below can be left out.
        val bodyJson = JsonObject().apply {
            addProperty("cursor", cursor)
            addProperty("limit", limit)
            addProperty("type", type)
            addProperty("scene", scene)
            // Both timestamps go out on every request, and the body carries no separate marker for
            // an unset bound other than the value 0.
            addProperty("startTime", startTime)
            addProperty("endTime", endTime)
            // A null list leaves the feedTypes key out entirely, while an empty list is still sent
            // through toJsonArray, so null and emptyList() produce different requests.
            feedTypes?.run {
                add("feedTypes", this.toJsonArray())
            }
            modelIDs?.run {
                add("modelIDs", this.toJsonArray())
            }
            // Using let on the Boolean? keeps three states: null omits isBookmarked, false sends
            // an explicit false, and true sends true. containsS2I below works the same way.
            isBookmarked?.let {
                addProperty("isBookmarked", it)
            }
            containsS2I?.let{
                addProperty("containsS2I", it)
            }
            // Comparing with true covers both null and empty strings. For null, isNotEmpty()
            // yields null, which is not true, so null and "" both leave the key out, while
            // "image_edit" adds "toolID": "image_edit". The JSON key is spelled toolID, unlike the
            // parameter.
            if (toolId?.isNotEmpty() == true)
                addProperty("toolID", toolId)
        }


        // Everything from the call through parsing and reporting runs inside this try, so network,
        // read or parse exceptions end in the catch branch instead of reaching the coroutine's
        // caller.
        try {
            // The two empty maps and null fill the positional arguments between the path and the
            // body, so this request adds no query or header values of its own.
            val call = NetworkManager.apiService.post(
                "/api/feed/creation/my",
                emptyMap<String, String>(),
                emptyMap<String, String>(),
                null,
                bodyJson
            )

            // call.execute() blocks the calling thread until the response arrives; the surrounding
            // withContext(AppDispatchers.IO) keeps that wait off the caller's dispatcher, so it must
            // stay wrapped.
            val response = call.execute()
            // When body() is null, as it is for an error response, the error body's text is parsed
            // in its place, so a server error payload still becomes a BaseResp2 carrying the
            // server's status.
            val dataString = response.body() ?: response.errorBody()?.string()
            // The anonymous TypeToken subclass keeps the full generic type, so the data field
            // parses as GetAssetsFeedsResp and not as a raw map.
            val type = object : TypeToken<BaseResp2<GetAssetsFeedsResp>>() {}.type
            // The local type declared just above shadows the type parameter. The parameter was
            // already copied into bodyJson, so the request is unaffected.
            val result = NetworkManager.jsonParser.parse<BaseResp2<GetAssetsFeedsResp>>(dataString, type)
            // An unsuccessful parsed response is reported and then still returned unchanged, so
            // callers must check isSuccess themselves. A missing status or message is reported as
            // an empty string.
            if (!result.isSuccess) {
                NetworkManager.errorReporter.report(
                    "/api/feed/creation/my",
                    result.status?.errorMessage ?: "",
                    null,
                )
            }
            result
        } catch (e: Exception) {
            // The failure is printed and logged under the endpoint path, then turned into a value
            // so the caller sees it through the same type as a server error.
            e.printStackTrace()
            NetworkManager.logError(e, "/api/feed/creation/my", null)
            // The built response carries status code -9528, null data and the caught exception
            // attached, so callers can tell it apart from a parsed server reply only by that
            // status or the attached error.
            BaseResp2<GetAssetsFeedsResp>(StatusInfo(-9528), null).apply { attachError(e) }
        }
    }

    /**
     * Cached folder list response, set and read by callers.
     */
    var cache: BaseResp2<GetFolderInfoByCursorResp>? = null

    /**
     * 獲取工具創作流
     * @param toolId 工具 ID (ex: image_edit)
     * @param currentId 分頁游標 (default: "")
     * @param cursorType 分頁方式
     * @param limit 每頁返回數量
     *
     */
    suspend fun getToolCreationFeeds(
        toolId: String = "image_edit",
        currentId: String = "",
        cursorType: Int = 0,
        limit: Int = 20
    ): BaseResp2<GetMyBatchFeedsResp> = withContext(AppDispatchers.IO) {
        // Values of mixed types are collected here and turned into strings below. With defaults
        // the query is toolID=image_edit, currentID="", cursorType=0 and limit=20, and the entry
        // for an empty currentId stays in the map with value "".
        val queryParams = mapOf(
            "toolID" to toolId,
            "currentID" to currentId,
            "cursorType" to cursorType,
            "limit" to limit
        )

        val headers = emptyMap<String, String>()
        try {
            // mapValues converts each value with toString, so cursorType 0 becomes "0" and limit
            // 20 becomes "20". The trailing null and the headers map are passed the same way as in
            // the other GET.
            val call = NetworkManager.apiService.get(
                "/v1/api/multimodal/tool/creation",
                queryParams.mapValues { it.value.toString() },
                headers,
                null
            )
            val response = call.execute()
            // Same fallback as the other methods: the error body's text stands in when there is no
            // normal body.
            val dataString = response.body() ?: response.errorBody()?.string()
            val type = object : TypeToken<BaseResp2<GetMyBatchFeedsResp>>() {}.type
            val result = NetworkManager.jsonParser.parse<BaseResp2<GetMyBatchFeedsResp>>(dataString, type)
            // A non-success response is reported under this path and then returned as it is.
            if (!result.isSuccess) {
                NetworkManager.errorReporter.report(
                    "/v1/api/multimodal/tool/creation",
                    result.status?.errorMessage ?: "",
                )
            }
            result
        } catch (e: Exception) {
            // Same recovery as the other methods: log under this path and return the -9528
            // response with the exception attached.
            e.printStackTrace()
            NetworkManager.logError(e, "/v1/api/multimodal/tool/creation", null)
            BaseResp2<GetMyBatchFeedsResp>(StatusInfo(-9528), null).apply { attachError(e) }
        }
    }

    /**
     * 根據folderId 取得資料夾中的影片cursor版
     * @param folderId 資料夾 ID
     * @param currentId 此值為當前頁最後一個影片 id
     * @param limit 每頁返回數量
     * @param isOnlyPing 是否只顯示 ping 影片
     * @param sortType 排序方式
     *
     */
    suspend fun getFolderList(
        folderId : String = "0",
        currentId: String = "0",
        limit: Int = 30,
        isOnlyPing: Boolean = false,
        sortType : Int = 4,
        type : String = "next",
        isBookmarked: Boolean = false,
        filterType : FilterType
    ): BaseResp2<GetFolderInfoByCursorResp> = withContext(AppDispatchers.IO) {
        // filterType has no default, so every caller must supply one, and its value property is
        // what gets sent. Booleans become "true"/"false" through toString, so the defaults give
        // folderID=0, currentID=0, limit=30, isOnlyPing=false, sortType=4, type=next and
        // isBookmarked=false.
        val queryParams = mapOf(
            "folderID" to folderId,
            "currentID" to currentId,
            "limit" to limit,
            "isOnlyPing" to isOnlyPing,
            "sortType" to sortType,
            "type" to type,
            "filterType" to filterType.value,
            "isBookmarked" to isBookmarked
        )

        val headers = emptyMap<String, String>()
        try {
            // All paging and filter settings travel in the query string. getFolderCreationFeeds
            // sends a similar set as a JSON body instead.
            val call = NetworkManager.apiService.get(
                "/v1/api/multimodal/video/folder/cursor",
                queryParams.mapValues { it.value.toString() },
                headers,
                null
            )
            val response = call.execute()
            val dataString = response.body() ?: response.errorBody()?.string()
            val type = object : TypeToken<BaseResp2<GetFolderInfoByCursorResp>>() {}.type
            // As in getAssetsFeeds, this local type shadows the type parameter, which has already
            // been copied into queryParams.
            val result = NetworkManager.jsonParser.parse<BaseResp2<GetFolderInfoByCursorResp>>(dataString, type)
            if (!result.isSuccess) {
                NetworkManager.errorReporter.report(
                    "/v1/api/multimodal/video/folder/cursor",
                    result.status?.errorMessage ?: "",
                )
            }
            result
        } catch (e: Exception) {
            // Network and parse failures are logged under the folder cursor path and returned as
            // the -9528 response.
            e.printStackTrace()
            NetworkManager.logError(e, "/v1/api/multimodal/video/folder/cursor", null)
            BaseResp2<GetFolderInfoByCursorResp>(StatusInfo(-9528), null).apply { attachError(e) }
        }
    }

    /**
     * 創建資料夾
     * @param folderName 資料夾名稱
     *
     */
    suspend fun createFolder(
        folderName: String
    ): BaseResp2<CreateFolderResp> = withContext(AppDispatchers.IO) {
        // parentDirID is fixed at "0" here, so this method creates folders under that one parent
        // only. The name is sent as given, with no trimming or blank check in this code.
        val bodyJson = jsonObjectOf(
            "name" to folderName,
            "parentDirID" to "0"
        )
        val headers = emptyMap<String, String>()
        // The empty query map still goes through mapValues below, which yields an empty map with
        // String values for the post call.
        val queryParams = emptyMap<String, Any>()

        try {
            val call = NetworkManager.apiService.post(
                "/v1/api/multimodal/folder/create",
                queryParams.mapValues { it.value.toString() },
                headers,
                null,
                bodyJson
            )
            val response = call.execute()
            val dataString = response.body() ?: response.errorBody()?.string()
            val type = object : TypeToken<BaseResp2<CreateFolderResp>>() {}.type
            // The response data is parsed as CreateFolderResp, so the caller reads the new
            // folder's details from result.data on success.
            val result = NetworkManager.jsonParser.parse<BaseResp2<CreateFolderResp>>(dataString, type)
            if (!result.isSuccess) {
                NetworkManager.errorReporter.report(
                    "/v1/api/multimodal/folder/create",
                    result.status?.errorMessage ?: "",
                    null,
                )
            }
            result
        } catch (e: Exception) {
            // Failures are logged under the create path and returned as the -9528 response.
            e.printStackTrace()
            NetworkManager.logError(e, "/v1/api/multimodal/folder/create", null)
            BaseResp2<CreateFolderResp>(StatusInfo(-9528), null).apply { attachError(e) }
        }
    }


    /**
     * 刪除資料夾
     * @param folderIDs 資料夾 ID
     * @param isDeleteFile 是否要刪除資料夾中影片
     *
     */
    suspend fun deleteFolder(
        folderIDs: List<String>,
        isDeleteFile: Boolean = false
    ): BaseResp2<Any> = withContext(AppDispatchers.IO) {
        // Both fields are always present: isDeleteFile is false unless the caller passes true, and
        // an empty folderIDs list is still posted.
        val bodyJson = jsonObjectOf(
            "folderIDs" to folderIDs,
            "isDeleteFile" to isDeleteFile
        )
        val headers = emptyMap<String, String>()
        val queryParams = emptyMap<String, Any>()

        try {
            val call = NetworkManager.apiService.post(
                "/v1/api/multimodal/folder/delete",
                queryParams.mapValues { it.value.toString() },
                headers,
                null,
                bodyJson
            )
            val response = call.execute()
            val dataString = response.body() ?: response.errorBody()?.string()
            // The data is typed as Any, so callers of this and the other Any-typed methods should
            // rely on the status and not on the shape of data.
            val type = object : TypeToken<BaseResp2<Any>>() {}.type
            val result = NetworkManager.jsonParser.parse<BaseResp2<Any>>(dataString, type)
            if (!result.isSuccess) {
                NetworkManager.errorReporter.report(
                    "/v1/api/multimodal/folder/delete",
                    result.status?.errorMessage ?: "",
                    null,
                )
            }
            result
        } catch (e: Exception) {
            // Failures are logged under the delete path and returned as the -9528 response.
            e.printStackTrace()
            NetworkManager.logError(e, "/v1/api/multimodal/folder/delete", null)
            BaseResp2<Any>(StatusInfo(-9528), null).apply { attachError(e) }
        }
    }


    /**
     *
     * 將指定影片加入到指定資料夾
     * @param parentDirId 父目錄 ID
     * @param videoIds 影片 ID
     *
     */
    suspend fun addVideoToFolder(
        parentDirId: String,
        videoIds: List<String>
    ): BaseResp2<Any> = withContext(AppDispatchers.IO) {
        // The map step wraps each video ID in its own object, so ["a", "b"] becomes two objects,
        // {videoID: "a"} and {videoID: "b"}, sent as data under the given parentDirID. An empty
        // list sends no entries.
        val bodyJson = jsonObjectOf(
            "parentDirID" to parentDirId,
            "data" to videoIds.map { videoId ->
                jsonObjectOf("videoID" to videoId)
            }
        )
        val headers = emptyMap<String, String>()
        val queryParams = emptyMap<String, Any>()

        try {
            val call = NetworkManager.apiService.post(
                "/v1/api/multimodal/folder/add/file",
                queryParams.mapValues { it.value.toString() },
                headers,
                null,
                bodyJson
            )
            val response = call.execute()
            val dataString = response.body() ?: response.errorBody()?.string()
            val type = object : TypeToken<BaseResp2<Any>>() {}.type
            val result = NetworkManager.jsonParser.parse<BaseResp2<Any>>(dataString, type)
            if (!result.isSuccess) {
                NetworkManager.errorReporter.report(
                    "/v1/api/multimodal/folder/add/file",
                    result.status?.errorMessage ?: "",
                    null,
                )
            }
            result
        } catch (e: Exception) {
            // Failures are logged under the add-file path and returned as the -9528 response.
            e.printStackTrace()
            NetworkManager.logError(e, "/v1/api/multimodal/folder/add/file", null)
            BaseResp2<Any>(StatusInfo(-9528), null).apply { attachError(e) }
        }
    }

    /**
     *
     * 更新資料夾名稱
     *
     */
    suspend fun renameFolder(
        folderID: String,
        name: String
    ): BaseResp2<Any> = withContext(AppDispatchers.IO) {
        val queryParams = emptyMap<String, Any>()
        val headers = emptyMap<String, String>()
        // The folder is identified by folderID and the new name is sent as given. Neither value is
        // checked for blank here.
        val bodyJson = jsonObjectOf(
            "folderID" to folderID,
            "name" to name
        )
        try {
            val call = NetworkManager.apiService.post(
                "/v1/api/multimodal/folder/update",
                queryParams.mapValues { it.value.toString() },
                headers,
                null,
                bodyJson
            )
            val response = call.execute()
            val dataString = response.body() ?: response.errorBody()?.string()
            val type = object : TypeToken<BaseResp2<Any>>() {}.type
            val result = NetworkManager.jsonParser.parse<BaseResp2<Any>>(dataString, type)
            if (!result.isSuccess) {
                NetworkManager.errorReporter.report(
                    "/v1/api/multimodal/folder/update",
                    result.status?.errorMessage ?: "",
                    null,
                )
            }
            result
        } catch (e: Exception) {
            // Failures are logged under the update path and returned as the -9528 response.
            e.printStackTrace()
            NetworkManager.logError(e, "/v1/api/multimodal/folder/update", null)
            BaseResp2<Any>(StatusInfo(-9528), null).apply { attachError(e) }
        }
    }


    /**
     * 批次刪除影片
     *
     */
    suspend fun postBatchDelete(
        videoIds: List<String>
    ): BaseResp2<Any> = withContext(AppDispatchers.IO) {
        val queryParams = emptyMap<String, Any>()
        val headers = emptyMap<String, String>()
        // An empty videoIds list is still posted, since nothing here skips the call.
        val bodyJson = jsonObjectOf(
            "videoIDs" to videoIds
        )
        try {
            val call = NetworkManager.apiService.post(
                "/v2/api/multimodal/video/batch_delete",
                queryParams.mapValues { it.value.toString() },
                headers,
                null,
                bodyJson
            )
            val response = call.execute()
            val dataString = response.body() ?: response.errorBody()?.string()
            val type = object : TypeToken<BaseResp2<Any>>() {}.type
            val result = NetworkManager.jsonParser.parse<BaseResp2<Any>>(dataString, type)
            if (!result.isSuccess) {
                NetworkManager.errorReporter.report(
                    "/v2/api/multimodal/video/batch_delete",
                    result.status?.errorMessage ?: "",
                    null,
                )
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures are logged under the batch delete path and returned as the -9528 response.
            NetworkManager.logError(e, "/v2/api/multimodal/video/batch_delete", null)
            BaseResp2<Any>(StatusInfo(-9528), null).apply { attachError(e) }
        }
    }


    /**
     * 批次收藏影片
     *
     */
    suspend fun postBatchBookmark(
        type : Int,
        videoIds: List<String>
    ): BaseResp2<Any> = withContext(AppDispatchers.IO) {
        val queryParams = emptyMap<String, Any>()
        val headers = emptyMap<String, String>()
        // type is sent unchanged as a number, and its values are interpreted by the server. The
        // local type declared below for parsing shadows this parameter only after the body has
        // been built.
        val bodyJson = jsonObjectOf(
            "type" to type,
            "videoIDs" to videoIds
        )
        try {
            val call = NetworkManager.apiService.post(
                "/v2/api/multimodal/video/batch_bookmark",
                queryParams.mapValues { it.value.toString() },
                headers,
                null,
                bodyJson
            )
            val response = call.execute()
            val dataString = response.body() ?: response.errorBody()?.string()
            val type = object : TypeToken<BaseResp2<Any>>() {}.type
            val result = NetworkManager.jsonParser.parse<BaseResp2<Any>>(dataString, type)
            if (!result.isSuccess) {
                NetworkManager.errorReporter.report(
                    "/v2/api/multimodal/video/batch_bookmark",
                    result.status?.errorMessage ?: "",
                    null,
                )
            }
            result
        } catch (e: Exception) {
            // Failures are logged under the batch bookmark path and returned as the -9528
            // response.
            e.printStackTrace()
            NetworkManager.logError(e, "/v2/api/multimodal/video/batch_bookmark", null)
            BaseResp2<Any>(StatusInfo(-9528), null).apply { attachError(e) }
        }
    }


    /**
     * 獲取資料夾創建流
     * @param limit 每頁返回數量
     *
     */
    suspend fun getFolderCreationFeeds(
        folderId: String = "0",
        cursor: String = "0",
        limit: Int = 30,
        type: String = "next",
        isBookmarked: Boolean = false,
        feedTypes : List<Int>? = null,
        isOnlyPing: Boolean = false,
        sortType : Int = 4,
    ): BaseResp2<GetFolderCreationFeedsResp> = withContext(AppDispatchers.IO) {
        // The page position is named cursor here, and folderId and cursor both default to "0".
        // Every field except feedTypes is always present, so isBookmarked and isOnlyPing are sent
        // as false unless set.
        val bodyJson = JsonObject().apply {
            addProperty("folderID", folderId)
            addProperty("cursor", cursor)
            addProperty("limit", limit)
            addProperty("type", type)
            addProperty("isBookmarked", isBookmarked)
            addProperty("isOnlyPing", isOnlyPing)
            addProperty("sortType", sortType)
            // A null feedTypes omits the key, while an empty list still sends an empty feedTypes
            // array.
            feedTypes?.run { add("feedTypes", this.toJsonArray()) }
        }
        val headers = emptyMap<String, String>()
        val queryParams = emptyMap<String, Any>()


        try {
            val call = NetworkManager.apiService.post(
                "/api/feed/folder/creation",
                queryParams.mapValues { it.value.toString() },
                headers,
                null,
                bodyJson
            )
            val response = call.execute()
            val dataString = response.body() ?: response.errorBody()?.string()
            // This local type shadows the String type parameter, which bodyJson has already
            // captured.
            val type = object : TypeToken<BaseResp2<GetFolderCreationFeedsResp>>() {}.type
            val result = NetworkManager.jsonParser.parse<BaseResp2<GetFolderCreationFeedsResp>>(dataString, type)
            if (!result.isSuccess) {
                NetworkManager.errorReporter.report(
                    "/api/feed/folder/creation",
                    result.status?.errorMessage ?: "",
                    null,
                )
            }
            result
        } catch (e: Exception) {
            // Failures are logged under the folder creation path and returned as the -9528
            // response.
            e.printStackTrace()
            NetworkManager.logError(e, "/api/feed/folder/creation", null)
            BaseResp2<GetFolderCreationFeedsResp>(StatusInfo(-9528), null).apply { attachError(e) }
        }
    }

}
