/*
 * Keeps the home tool list in a persisted JSON cache and publishes it through a LiveData.
 * fetchToolList runs a blocking request on the IO dispatcher and turns any failure into an error
 * response. Only a successful response with data is written to the cache and pushed to
 * toolListLiveData. loadCachedToolList reads the same cache back, and saveToolList writes a
 * supplied list to it. toEntries filters a response and maps each tool to a ToolEntry for display.
 */
package feed.home.repo

import androidx.lifecycle.MutableLiveData
import app.common3.getGson
import app.log2.Logger
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.pelneren.moss.common.bean.home.GetToolListResp
import com.pelneren.moss.common.bean.home.ToolListItem
import com.pelneren.moss.common.bean.video.CommonInfo
import com.pelneren.moss.common.bean.video.ContentInfo
import com.pelneren.moss.common.bean.video.FeatureInfo
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedCoverInfo
import com.pelneren.moss.common.bean.video.LabelInfo
import com.pelneren.moss.common.bean.video.ModelParameter
import com.pelneren.moss.common.bean.video.VideoParameter
import com.pelneren.moss.common.util.ResourceUtils
import sydetor.PrimitiveDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetworkManager

object ToolListRepository {
    private const val TAG = "ToolListRepository"
    private const val TOOL_LIST_PATH = "/public/v1/app/tool/list"
    private val mmkv = MMKV.mmkvWithID(TAG)
    /**
     * Stored in the MMKV instance through PrimitiveDelegate; an empty value means nothing is
     * cached.
     */
    private var cachedToolListJson by PrimitiveDelegate(String::class, mmkv, "cachedToolListJsonV1", "")

    val toolListLiveData = MutableLiveData<GetToolListResp>()

    fun loadCachedToolList(): GetToolListResp? {
        val json = cachedToolListJson
        if (json.isEmpty()) return null
        return try {
            getGson().fromJson<GetToolListResp>(json, object : TypeToken<GetToolListResp>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    fun toEntries(resp: GetToolListResp): List<ToolEntry> {
        // A tool is kept if its minVersion is 0 or does not exceed the fixed bound.
        return resp.tools
            // skip tools that need a newer app version
            .filter { it.minVersion == 0 || it.minVersion <= 21804 }
            .map {
                // Animated covers come from coverUrl and largeCoverUrl; static covers come from
                // the static fields.
                ToolEntry(
                    feed = it.toFeed(),
                    schema = it.schema,
                    type = it.type,
                    staticCoverUrl = it.staticCoverUrl,
                    animatedCoverUrl = it.coverUrl,
                    staticLargeCoverUrl = it.staticLargeCoverUrl,
                    animatedLargeCoverUrl = it.largeCoverUrl
                )
            }
    }

    suspend fun fetchToolList(): GetToolListResp? {
        val resp = withContext(Dispatchers.IO) {
            try {
                // The query map is empty, and execute blocks, which is why this runs inside
                // Dispatchers.IO.
                NetworkManager.apiService.get(
                    TOOL_LIST_PATH, mapOf<String, Any>().mapValues { it.value.toString() }, emptyMap(), null
                ).let { call ->
                    val response = call.execute()
                    // Falls back to the error body so that a server error payload still parses
                    // into a status.
                    val jsonStr = response.body() ?: response.errorBody()?.string()
                    val type = object : TypeToken<BaseResp2<GetToolListResp>>() {}.type
                    NetworkManager.jsonParser.parse<BaseResp2<GetToolListResp>>(jsonStr, type).also {
                        // A failure is reported here, but the parsed response is still returned
                        // for the check below.
                        if (!it.isSuccess) {
                            NetworkManager.errorReporter.report(TOOL_LIST_PATH, it.status?.errorMessage.orEmpty())
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                NetworkManager.logError(e, TOOL_LIST_PATH, null)
                // Any exception becomes a failure response with the exception attached, so the
                // result handling below covers it too.
                BaseResp2<GetToolListResp>(StatusInfo(code = -9528), null).also { err -> err.attachError(e) }
            }
        }
        return if (resp.isSuccessWithData()) {
            val data = resp.requireData()
            // If the guarded result is null, orEmpty stores an empty string, which
            // loadCachedToolList then reads as no cache.
            cachedToolListJson = ResourceUtils.guard { getGson().toJson(data) }.orEmpty()
            // setValue must run on the main thread, and withContext resumes on the caller's
            // context, so callers must be on the main thread.
            toolListLiveData.value = data
            data
        } else {
            Logger.emitError(TAG) {
                "fetchToolList failed, code=${resp?.status?.statusCode}, msg=${resp?.status?.errorMessage}"
            }
            null
        }
    }

    private fun ToolListItem.toFeed(): Feed {
        // A labelType of 0 gives no labels; a labelType of 3 gives one LabelInfo with labelType 3.
        val labelInfo = labelType.takeIf { it != 0 }?.let { listOf(LabelInfo(labelType = it)) } ?: emptyList()
        return Feed(
            commonInfo = CommonInfo(id = schema.ifEmpty { title }),
            contentInfo = ContentInfo(title = title),
            feedCoverInfo = FeedCoverInfo(coverURL = coverUrl),
            modelParameter = ModelParameter.create(videoParameter = VideoParameter(desc = description)),
            featureInfo = FeatureInfo(labelInfoList = labelInfo)
        )
    }

    fun saveToolList(items: List<ToolListItem>) {
        // An empty list is ignored, so the previous cache and LiveData value stay as they were.
        if (items.isEmpty()) return
        val resp = GetToolListResp(tools = items)
        cachedToolListJson = ResourceUtils.guard { getGson().toJson(resp) }.orEmpty()
        // postValue allows this to be called from any thread.
        toolListLiveData.postValue(resp)
    }
}
