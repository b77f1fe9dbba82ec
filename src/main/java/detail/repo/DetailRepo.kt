/*
 * Wraps the detail-page HTTP endpoints for generated videos, feeds, batches and tools, and holds
 * four persisted flags about watermark dialogs and download options. Each request method builds a
 * JSON body or a query map and sends it through NetworkManager.apiService, waiting on execute().
 * It parses whichever of the success or error body is present into a BaseResp2 of the expected
 * type and reports non-success statuses to NetworkManager.errorReporter. Any exception becomes a
 * locally built BaseResp2 with status code -9528 and the error attached. Only fetchVideoDetailById
 * moves its work onto Dispatchers.IO, and the init block registers a logout listener that clears
 * the two download-without-watermark options.
 */
package detail.repo

import app.account.AccountManager
import app.account.listener.LoginListener
import app.account.event.LogoutSource
import app.common3.ThreadUtils
import app.common3.jsonObjectOf
import kotlinx.coroutines.Dispatchers
import app.feed3.GetBatchFeedDetailResp
import app.feed3.GetFeedDetailResp
import app.feed3.GetMyBatchFeedsResp
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.pelneren.moss.common.bean.download.VideoBatchDownloadBean
import com.pelneren.moss.common.bean.user.UserBean
import kotlinx.coroutines.withContext
import sydetor.PrimitiveDelegate
import model2.GetToolListResp
import network.NetworkManager

/**
 * The request methods read and write no fields of this object; only the four flags below touch
 * shared state, through store.
 */
object DetailRepo {

    /**
     * Named MMKV instance, opened when the object is first used; every flag below passes it to
     * PrimitiveDelegate along with its own key string.
     */
    val store: MMKV = MMKV.mmkvWithID("DetailRepo")

    /**
     * Boolean flag delegated to PrimitiveDelegate under the key
     * "hasShowDownloadWithWatermarkDialog" with default false. The key and the property name
     * differ, so any other reader of the store must use the key string. The logout listener in
     * init does not reset it.
     */
    var hasAgreeDownloadWithWatermarkDialog by PrimitiveDelegate(Boolean::class, store, "hasShowDownloadWithWatermarkDialog", false)

    /**
     * Same delegate pattern under the key "hasShowBananaGuide" with default false; the logout
     * listener leaves it untouched.
     */
    var hasShowBananaGuide by PrimitiveDelegate(Boolean::class, store, "hasShowBananaGuide", false)

    /**
     * Cleared to false on logout, together with downloadWithOutBrandWaterMark. Its store key is
     * "downloadWithAiWaterMark", without the "Out". Renaming the property leaves the key argument
     * as it is, but editing that string points the flag at a different stored entry.
     */
    var downloadWithOutAiWaterMark by PrimitiveDelegate(Boolean::class, store, "downloadWithAiWaterMark", false)

    var downloadWithOutBrandWaterMark by PrimitiveDelegate(Boolean::class, store, "downloadWithBrandWaterMark", false)

    /**
     * Runs once, when the object is first accessed, so the logout listener exists only after some
     * code has touched DetailRepo. Registration is handed to ThreadUtils.runOnMainThread rather
     * than done inline.
     */
    init {
        ThreadUtils.runOnMainThread {
            // Reset the watermark download options when the user logs out
            AccountManager.addListener(object : LoginListener {
                // Calls the interface's default onLogout first. It then queues the two resets
                // through ThreadUtils.runOnMainThread, the same route used for the registration.
                override fun onLogout(logoutFrom: LogoutSource, user: UserBean) {
                    super.onLogout(logoutFrom, user)
                    ThreadUtils.runOnMainThread {
                        downloadWithOutAiWaterMark = false
                        downloadWithOutBrandWaterMark = false
                    }

                }
            })
        }
    }

    /** 批量获取视频 */
    fun batchDownloadVideos(
        videos: List<String>,
    ): BaseResp2<VideoBatchDownloadBean>? {
        // Sends the whole list under "videoIDs" in one POST; an empty list is sent as is, with no
        // check here.
        val body = jsonObjectOf(
            "videoIDs" to videos
        )
        // Query and header are empty for this POST; mapValues still converts the query, giving an
        // empty string map.
        val query: Map<String, Any> = mapOf()
        val header: Map<String, String> = mapOf()
        val path = "/v2/api/multimodal/video/batch_download"
        return try {
            // execute() is called with no dispatcher switch, so the wait for the reply happens on
            // whichever thread calls this method. The same holds for every request method here
            // except fetchVideoDetailById.
            val rawResp = NetworkManager.apiService.post(
                url = path,
                params = query.mapValues { it.value.toString() },
                headers = header,
                requestExt = null,
                body = body,
            ).execute()
            // Parses the success body, or the error body text when the success body is null, into
            // the declared BaseResp2 type. A reply that carries only a JSON error body therefore
            // comes back as a normal parsed response, not an exception. A null parse result fails
            // the non-null cast and lands in the catch below.
            val resp = NetworkManager.jsonParser.parse(rawResp.body()
                ?: rawResp.errorBody()?.string(), object : TypeToken<BaseResp2<VideoBatchDownloadBean>>() {}.type)
                    as BaseResp2<VideoBatchDownloadBean>
            // A failed status is reported with the path and the message, or an empty string when
            // status or its message is null. The parsed response is still returned, so callers
            // must check isSuccess themselves.
            if (!resp.isSuccess()) {
                NetworkManager.errorReporter.report(path, resp.status?.errorMessage.orEmpty(), null)
            }
            resp
        } catch (e: Exception) {
            // Any Exception from sending, parsing or casting ends here; Throwables that are not
            // Exceptions are not caught.
            e.printStackTrace()
            NetworkManager.logError(e, path, null)
            // Builds a local response with status code -9528 and null data, and attaches the
            // exception. Every path therefore returns a non-null value despite the nullable return
            // type. Callers can tell this local failure from a server one by that code or by the
            // attached error.
            BaseResp2<VideoBatchDownloadBean>(StatusInfo(code = -9528), null)
                .also { it.attachError(e) }
        }
    }

    /** 取消视频 */
    fun cancelVideo(
        id: String,
    ): BaseResp2<Any>? {
        // The id parameter is sent under the body key "videoID", the same key used by deleteVideo,
        // postVideo and retryVideo.
        val body = jsonObjectOf(
            "videoID" to id
        )
        val query: Map<String, Any> = mapOf()
        val header: Map<String, String> = mapOf()
        val path = "/api/multimodal/video/cancel"
        return try {
            val rawResp = NetworkManager.apiService.post(
                url = path,
                params = query.mapValues { it.value.toString() },
                headers = header,
                requestExt = null,
                body = body,
            ).execute()
            val resp = NetworkManager.jsonParser.parse(rawResp.body()
                ?: rawResp.errorBody()?.string(), object : TypeToken<BaseResp2<Any>>() {}.type)
                    as BaseResp2<Any>
            if (!resp.isSuccess()) {
                NetworkManager.errorReporter.report(path, resp.status?.errorMessage.orEmpty(), null)
            }
            resp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, path, null)
            BaseResp2<Any>(StatusInfo(code = -9528), null)
                .also { it.attachError(e) }
        }
    }

    /** 删除视频 */
    fun deleteVideo(
        videoID: String,
    ): BaseResp2<Any>? {
        val body = jsonObjectOf(
            "videoID" to videoID
        )
        val query: Map<String, Any> = mapOf()
        val header: Map<String, String> = mapOf()
        val path = "/v2/api/multimodal/video/delete"
        return try {
            val rawResp = NetworkManager.apiService.post(
                url = path,
                params = query.mapValues { it.value.toString() },
                headers = header,
                requestExt = null,
                body = body,
            ).execute()
            val resp = NetworkManager.jsonParser.parse(rawResp.body()
                ?: rawResp.errorBody()?.string(), object : TypeToken<BaseResp2<Any>>() {}.type)
                    as BaseResp2<Any>
            if (!resp.isSuccess()) {
                NetworkManager.errorReporter.report(path, resp.status?.errorMessage.orEmpty(), null)
            }
            resp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, path, null)
            BaseResp2<Any>(StatusInfo(code = -9528), null)
                .also { it.attachError(e) }
        }
    }

    /** 发送视频 */
    fun postVideo(
        videoID: String,
    ): BaseResp2<Any>? {
        // Posts to a /v3 path, unlike the /v2 video calls around it. Response handling is the
        // same: a failed send is reported and returned, not thrown.
        val body = jsonObjectOf(
            "videoID" to videoID
        )
        val query: Map<String, Any> = mapOf()
        val header: Map<String, String> = mapOf()
        val path = "/v3/api/multimodal/video/post_video"
        return try {
            val rawResp = NetworkManager.apiService.post(
                url = path,
                params = query.mapValues { it.value.toString() },
                headers = header,
                requestExt = null,
                body = body,
            ).execute()
            val resp = NetworkManager.jsonParser.parse(rawResp.body()
                ?: rawResp.errorBody()?.string(), object : TypeToken<BaseResp2<Any>>() {}.type)
                    as BaseResp2<Any>
            if (!resp.isSuccess()) {
                NetworkManager.errorReporter.report(path, resp.status?.errorMessage.orEmpty(), null)
            }
            resp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, path, null)
            BaseResp2<Any>(StatusInfo(code = -9528), null)
                .also { it.attachError(e) }
        }
    }

    /** 重试生成视频 */
    fun retryVideo(
        id: String,
    ): BaseResp2<Any>? {
        val body = jsonObjectOf(
            "videoID" to id
        )
        val query: Map<String, Any> = mapOf()
        val header: Map<String, String> = mapOf()
        val path = "/v2/api/multimodal/video/retry"
        return try {
            val rawResp = NetworkManager.apiService.post(
                url = path,
                params = query.mapValues { it.value.toString() },
                headers = header,
                requestExt = null,
                body = body,
            ).execute()
            val resp = NetworkManager.jsonParser.parse(rawResp.body()
                ?: rawResp.errorBody()?.string(), object : TypeToken<BaseResp2<Any>>() {}.type)
                    as BaseResp2<Any>
            if (!resp.isSuccess()) {
                NetworkManager.errorReporter.report(path, resp.status?.errorMessage.orEmpty(), null)
            }
            resp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, path, null)
            BaseResp2<Any>(StatusInfo(code = -9528), null)
                .also { it.attachError(e) }
        }
    }

    /** 生成失败申诉 */
    fun appealVideo(
        videoId: String,
        reason: String,
        description: String,
        fileList: List<JsonObject>,
    ): BaseResp2<Any>? {
        // The description argument is sent under the key "feedbackDetail". fileList goes in as the
        // list of JsonObjects it is given, with no check here.
        val body = jsonObjectOf(
            "videoID" to videoId,
            "reason" to reason,
            "feedbackDetail" to description,
            "fileList" to fileList,
        )
        val query: Map<String, Any> = mapOf()
        val header: Map<String, String> = mapOf()
        val path = "/v2/api/multimodal/video/appeal"
        return try {
            val rawResp = NetworkManager.apiService.post(
                url = path,
                params = query.mapValues { it.value.toString() },
                headers = header,
                requestExt = null,
                body = body,
            ).execute()
            val resp = NetworkManager.jsonParser.parse(rawResp.body()
                ?: rawResp.errorBody()?.string(), object : TypeToken<BaseResp2<Any>>() {}.type)
                    as BaseResp2<Any>
            if (!resp.isSuccess()) {
                NetworkManager.errorReporter.report(path, resp.status?.errorMessage.orEmpty(), null)
            }
            resp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, path, null)
            BaseResp2<Any>(StatusInfo(code = -9528), null)
                .also { it.attachError(e) }
        }
    }

    /** 作品详情 */
    fun getFeedDetail(
        feedId: String,
        scene: String?,
    ): BaseResp2<GetFeedDetailResp>? {
        val body = null
        val query: MutableMap<String, Any> = mutableMapOf()
        // scene is sent only when it equals "featured"; any other value, including null, is
        // dropped and only id is sent. Example: scene = "home" gives the query {id=feedId}, while
        // scene = "featured" gives {scene=featured, id=feedId}.
        if (scene == "featured") {
            query["scene"] = scene
            query["id"] = feedId
        } else {
            query["id"] = feedId
        }
        val header: Map<String, String> = mapOf()
        val path = "/public/api/feed/detail"
        return try {
            val rawResp = NetworkManager.apiService.get(
                url = path,
                params = query.mapValues { it.value.toString() },
                headers = header,
                requestExt = null,
            ).execute()
            val resp = NetworkManager.jsonParser.parse(rawResp.body()
                ?: rawResp.errorBody()?.string(), object : TypeToken<BaseResp2<GetFeedDetailResp>>() {}.type)
                    as BaseResp2<GetFeedDetailResp>
            if (!resp.isSuccess()) {
                NetworkManager.errorReporter.report(path, resp.status?.errorMessage.orEmpty())
            }
            resp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, path, null)
            BaseResp2<GetFeedDetailResp>(StatusInfo(code = -9528), null)
                .also { it.attachError(e) }
        }
    }

    /**
     * 获取工具二级页作品列表
     * GET /v1/api/multimodal/tool/creation
     */
    fun getToolCreationsBySource(
        toolID: String,
        currentID: String,
        cursorType: Int,
        sourceFileID: String,
        limit: Int = 20,
    ): BaseResp2<GetMyBatchFeedsResp>? {
        val body: Map<String, Any?>? = null
        // Same endpoint as getToolCreations, plus sourceFileID. cursorType and limit become
        // strings through mapValues, so a limit left at its default goes out as "20".
        val query: Map<String, Any> = mapOf("toolID" to toolID, "currentID" to currentID, "cursorType" to cursorType, "sourceFileID" to sourceFileID, "limit" to limit)
        val header: Map<String, String> = mapOf()
        val path = "/v1/api/multimodal/tool/creation"
        return try {
            val rawResp = NetworkManager.apiService.get(
                url = path,
                params = query.mapValues { it.value.toString() },
                headers = header,
                requestExt = null,
            ).execute()
            val resp = NetworkManager.jsonParser.parse(
                rawResp.body() ?: rawResp.errorBody()?.string(),
                object : TypeToken<BaseResp2<GetMyBatchFeedsResp>>() {}.type
            ) as BaseResp2<GetMyBatchFeedsResp>
            if (!resp.isSuccess()) {
                NetworkManager.errorReporter.report(path, resp.status?.errorMessage.orEmpty())
            }
            resp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, path, null)
            BaseResp2<GetMyBatchFeedsResp>(StatusInfo(code = -9528), null)
                .also { it.attachError(e) }
        }
    }

    /**
     * 获取工具二级页作品列表
     * GET /v1/api/multimodal/tool/creation
     */
    fun getToolCreations(
        toolID: String,
        currentID: String,
        cursorType: Int,
        limit: Int = 20,
    ): BaseResp2<GetMyBatchFeedsResp>? {
        val body: Map<String, Any?>? = null
        // Identical to getToolCreationsBySource except that sourceFileID is not sent at all.
        val query: Map<String, Any> = mapOf("toolID" to toolID, "currentID" to currentID, "cursorType" to cursorType, "limit" to limit)
        val header: Map<String, String> = mapOf()
        val path = "/v1/api/multimodal/tool/creation"
        return try {
            val rawResp = NetworkManager.apiService.get(
                url = path,
                params = query.mapValues { it.value.toString() },
                headers = header,
                requestExt = null,
            ).execute()
            val resp = NetworkManager.jsonParser.parse(
                rawResp.body() ?: rawResp.errorBody()?.string(),
                object : TypeToken<BaseResp2<GetMyBatchFeedsResp>>() {}.type
            ) as BaseResp2<GetMyBatchFeedsResp>
            if (!resp.isSuccess()) {
                NetworkManager.errorReporter.report(path, resp.status?.errorMessage.orEmpty())
            }
            resp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, path, null)
            BaseResp2<GetMyBatchFeedsResp>(StatusInfo(code = -9528), null)
                .also { it.attachError(e) }
        }
    }

    /**
     * 获取作品可编辑工具列表
     * GET /public/v1/app/tool/list
     */
    fun getToolList(
        feedId: String,
        feedType: Int,
    ): BaseResp2<GetToolListResp>? {
        val body: Map<String, Any?>? = null
        // feedType is an Int and is sent as its decimal string; for example, 2 becomes "2".
        val query: Map<String, Any> = mapOf("feedId" to feedId, "feedType" to feedType)
        val header: Map<String, String> = mapOf()
        val path = "/public/v1/app/tool/list"
        return try {
            val rawResp = NetworkManager.apiService.get(
                url = path,
                params = query.mapValues { it.value.toString() },
                headers = header,
                requestExt = null,
            ).execute()
            val resp = NetworkManager.jsonParser.parse(
                rawResp.body() ?: rawResp.errorBody()?.string(),
                object : TypeToken<BaseResp2<GetToolListResp>>() {}.type
            ) as BaseResp2<GetToolListResp>
            if (!resp.isSuccess()) {
                NetworkManager.errorReporter.report(path, resp.status?.errorMessage.orEmpty())
            }
            resp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, path, null)
            BaseResp2<GetToolListResp>(StatusInfo(code = -9528), null)
                .also { it.attachError(e) }
        }
    }

    /**
     * 获取批量任务详情
     * GET /api/feed/batch/detail
     */
    fun getBatchDetail(
        batchId: String,
        isProfileFeed: Boolean,
    ): BaseResp2<GetBatchFeedDetailResp>? {
        val body: Map<String, Any?>? = null
        val query: MutableMap<String, Any> = mutableMapOf()
        query["batchID"] = batchId
        // The isProfileFeed argument is sent under the query key "isBookmarked", as the string
        // "true" or "false".
        query["isBookmarked"] = isProfileFeed
        val header: Map<String, String> = mapOf()
        val path = "/api/feed/batch/detail"
        return try {
            val rawResp = NetworkManager.apiService.get(
                url = path,
                params = query.mapValues { it.value.toString() },
                headers = header,
                requestExt = null,
            ).execute()
            val resp = NetworkManager.jsonParser.parse(rawResp.body()
                ?: rawResp.errorBody()?.string(), object : TypeToken<BaseResp2<GetBatchFeedDetailResp>>() {}.type)
                    as BaseResp2<GetBatchFeedDetailResp>
            if (!resp.isSuccess()) {
                NetworkManager.errorReporter.report(path, resp.status?.errorMessage.orEmpty())
            }
            resp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, path, null)
            BaseResp2<GetBatchFeedDetailResp>(StatusInfo(code = -9528), null)
                .also { it.attachError(e) }
        }
    }

    /**
     * Unlike the methods above, this one switches to the background dispatcher itself, so it is
     * safe to call from the main thread inside a coroutine. The return type is inferred as
     * BaseResp2<GetFeedDetailResp>, which is non-null.
     */
    suspend fun fetchVideoDetailById(id: String, scene: String) = withContext(Dispatchers.IO) {
        val body = null
        val query: MutableMap<String, Any> = mutableMapOf()
        // Unlike getFeedDetail, scene is always sent here, whatever its value. For example, scene
        // = "home" yields {scene=home, id=id} instead of being dropped.
        query["scene"] = scene
        query["id"] = id
        val header: Map<String, String> = mapOf()
        val path = "/public/api/feed/detail"
        // The try expression's value becomes the result of withContext. On failure, the fallback
        // response built in the catch is what the suspend call returns.
        return@withContext try {
            val rawResp = NetworkManager.apiService.get(
                url = path,
                params = query.mapValues { it.value.toString() },
                headers = header,
                requestExt = null,
            ).execute()
            val resp = NetworkManager.jsonParser.parse(
                rawResp.body() ?: rawResp.errorBody()?.string(),
                object : TypeToken<BaseResp2<GetFeedDetailResp>>() {}.type
            ) as BaseResp2<GetFeedDetailResp>
            if (!resp.isSuccess()) {
                NetworkManager.errorReporter.report(path, resp.status?.errorMessage.orEmpty())
            }
            resp
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, path, null)
            BaseResp2<GetFeedDetailResp>(StatusInfo(code = -9528), null)
                .also { it.attachError(e) }
        }
    }

}
