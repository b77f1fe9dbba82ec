/*
 * Gathers the creator feature's server calls and a few saved flags into one object. Most suspend
 * methods only switch to AppDispatchers.IO, pass their arguments to a request coroutine or fetch
 * function and return its result. queryProcessingList and markTasksRead build their own JSON body,
 * post it through NetworkManager and report a failed status. They also turn any exception into a
 * BaseResp2 carrying status -9528 instead of throwing. The boolean flags all share one MMKV store.
 */
package creator.repo

import app.feed3.BatchInfo
import app.media.model.GetPresetListReq
import app.media.model.SearchPresetReq
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import com.tencent.mmkv.MMKV
import app.executor.AppDispatchers
import app.common3.jsonObjectOf
import app.common3.toJsonArray
import kotlinx.coroutines.withContext
import sydetor.KvProperty
import network.NetworkManager

object UgcRepo {

    const val MAX_ITEMS = 20_000

    /**
     * Created on first access of the object; every flag property below reads and writes this
     * store.
     */
    private val configStore: MMKV = MMKV.mmkvWithID("moss_creator_config")

    /**
     * The stored key differs from the property name, so renaming the property keeps old values,
     * while changing the key string makes the flag read as its default false again.
     */
    var hasConfirmS2vProtocol: Boolean by KvProperty.delegate(configStore, "s2v_guide_shown", false)

    var hasConfirmUserAuthorizationToUseFace: Boolean by KvProperty.delegate(configStore, "hasConfirmUserAuthorizationToUseFace", false)

    var hasConfirmS2IProtocol: Boolean by KvProperty.delegate(configStore, "s2i_guide_shown", false)

    var hasConfirmOmniProtocol: Boolean by KvProperty.delegate(configStore, "omni_guide_shown", false)

    var hasShowI2vCreationDot: Boolean by KvProperty.delegate(configStore, "i2v_creation_dot_shown", false)

    /**
     * Arguments pass through unchanged, and the call returns whatever the invoked coroutine
     * returns, still inside the IO context.
     */
    suspend fun updateShownFlag(
        presetName: String,
        isShown: Boolean
    ) = withContext(AppDispatchers.IO) {
        StickTopUserPresetCoroutine(presetName, isShown).invoke()
    }

    suspend fun reportAction(
        outputAssetId: String,
        action: String,
        payloadJson: String
    ) = withContext(AppDispatchers.IO) {
        UpdateUserPresetCoroutine(
            outputAssetId,
            action,
            payloadJson
        ).invoke()
    }

    suspend fun fetchTaskStatus(
        taskId: String?,
        safeKey: String
    ) = withContext(AppDispatchers.IO) {
        CreateUserPresetCoroutine(
            taskId,
            safeKey
        ).invoke()
    }

    suspend fun removeTask(taskId: String) = withContext(AppDispatchers.IO) {
        DeleteUserPresetCoroutine(taskId).invoke()
    }

    suspend fun fetchWorkDetail(
        outputAssetId: String
    ) = withContext(AppDispatchers.IO) {
        DetectFaceCoroutine(outputAssetId).invoke()
    }

    suspend fun fetchTemplate(
        outputAssetId: String
    ) = withContext(AppDispatchers.IO) {
        DetectSubjectCoroutine(outputAssetId).invoke()
    }

    suspend fun fetchTemplateList() = withContext(AppDispatchers.IO) {
        fetchCharacterList()
    }

    /**
     * Defaults are an empty page string, 30 items and type "mine", and null filters are forwarded
     * as null. Note that type moves to third place in the forwarded call.
     */
    suspend fun listCreations(page: String = "", size: Int = 30, onlyFinished: Boolean? = null, status: List<Int>? = null, keyword: String? = null, type: String = "mine") = withContext(AppDispatchers.IO) {
        fetchMyCreationFeeds(page,size,type,onlyFinished, status, keyword)
    }

    suspend fun fetchCreationOptions(request: GetPresetListReq) = withContext(AppDispatchers.IO) {
        fetchPresetList(request)
    }

    suspend fun fetchConfig() = withContext(AppDispatchers.IO) {
        fetchPresetTagList()
    }

    /**
     * This is neither suspend nor wrapped in withContext, so the request runs on the caller's
     * thread.
     */
    fun queryProcessingList(
        batchInfoList: List<BatchInfo>
    ) : app.network.response.BaseResp2<app.feed3.GetProcessingFeedsResp>? {
        val path = "/api/feed/creation/my/processing"
        val params = com.google.gson.JsonObject().apply {
            // The body always sends type 1 and withTemplate true beside the serialized batch list.
            addProperty("type", 1)
            add("batchInfoList", batchInfoList.toJsonArray())
            addProperty("withTemplate", true)
        }
        return try {
            val response = NetworkManager.jsonParser.parseCall<app.feed3.GetProcessingFeedsResp>(
                NetworkManager.apiService.postJson(
                    path,
                    emptyMap<String, String>().mapValues{ it.value.toString() },
                    params,
                    emptyMap(),
                    null
                )
            )
            // A failed response is reported but still returned, so callers must check isSuccess
            // themselves.
            if (!response.isSuccess) {
                NetworkManager.errorReporter.report(path, response.status?.errorMessage ?: "", null)
            }
            response
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, path, null)
            // Any exception becomes a response with status -9528 and no data, with the exception
            // kept in error for the caller.
            app.network.response.BaseResp2<app.feed3.GetProcessingFeedsResp>(app.network.response.StatusInfo(-9528), null).also { it.error = e }
        }
    }

    /**
     * With no arguments this asks for type "image_edit" with a limit of 20.
     */
    suspend fun fetchPage(
        videoType: String = "image_edit",
        limit: Int = 20
    ) = withContext(AppDispatchers.IO) {
        fetchToolCreationFeeds(videoType, limit)
    }

    suspend fun submitTask(
        req: app.upload.GetUploadFilesReq
    ) = withContext(AppDispatchers.IO) {
        fetchUploadFiles(req)
    }

    suspend fun fetchUserHistoryAssets(
        req: app.media.model.GetUserImageByTypeReq
    ) = withContext(AppDispatchers.IO) {
        FetchUserHistoryAssetsCoroutine(req).invoke()
    }

    /**
     * This follows the same post, report and fallback steps as queryProcessingList, but parses
     * into Any and sends the ids under "videoList".
     */
    fun markTasksRead(processedIds: List<String>): BaseResp2<Any>? {
        val path = "/v1/api/multimodal/task/read"
        val params = jsonObjectOf("videoList" to processedIds)
        return try {
            val response = NetworkManager.jsonParser.parseCall<Any>(NetworkManager.apiService.postJson(path, emptyMap<String, Any>().mapValues{ it.value.toString() }, params, emptyMap<String, String>(), null))
            if (!response.isSuccess) {
                NetworkManager.errorReporter.report(path, response.status?.errorMessage ?: "", null)
            }
            response
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, path, null)
            // This fallback matches queryProcessingList, so both plain methods fail the same way
            // for callers.
            BaseResp2<Any>(StatusInfo(-9528), null).also { it.error = e }
        }
    }

    suspend fun saveToCharacterLib(ids: List<String>) = withContext(AppDispatchers.IO) {
        SaveToCharacterLibCoroutine(ids).invoke()
    }

    suspend fun fetchMediaResult(
        x: SearchPresetReq
    ) = withContext(AppDispatchers.IO) {
        SearchPresetCoroutine(x).invoke()
    }

}
