package bridge.preview

import app.log2.Logger
import app.status.PreviewMediaItem
import com.facebook.react.bridge.ReactApplicationContext
import com.google.gson.annotations.SerializedName
import annotations.ClaymoreServiceLoader
import creatorpanel.CreatorPanel
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult
import kotlin.reflect.KClass

/**
 * H5 端传入槽位类型（[Params.type]）、已选择列表（[Params.mediaList]）、当前点击索引（[Params.index]），
 * 本 bridge 过滤掉 url 为空的条目后，把列表交给预览组件在当前 Activity 上打开全屏预览。
 */
class PreviewReferMediaRNBridge : Bridge<PreviewReferMediaRNBridge.Params> {

    override val methodName: String = "create.previewReferMedia"

    override val paramsClass: KClass<Params> get() = Params::class

    override fun onAttach() {
        super.onAttach()
    }

    override fun shouldIntercept(): Boolean = super.shouldIntercept()

    /**
     * Each exit path, whether one of the two failures or the final success, sends exactly one
     * response and then returns.
     */
    override fun call(context: BridgeContext, params: Params?) {
        // Null params or a null media_list become an empty list through orEmpty, and entries with
        // a null or empty url are dropped, so urls ["", "a", null, "b"] leave only a and b.
        val items = params?.mediaList
            ?.mapNotNull {
                val u = it.url ?: return@mapNotNull null
                if (u.isEmpty()) return@mapNotNull null
                // A null id becomes an empty string and a null assetFileType becomes 1.
                PreviewMediaItem(
                    id = it.id.orEmpty(),
                    url = u,
                    assetFileType = it.assetFileType ?: 1,
                    coverUrl = it.coverUrl,
                    durationMs = it.durationMs,
                )
            }
            .orEmpty()
 
        if (items.isEmpty()) {
            Logger.logWarn(LOG_TAG) { "previewReferMedia empty media_list, type=${params?.type}, index=${params?.index}" }
            context.respond(RNBridgeResult.failure("empty media_list"))
            return
        }

        // Fails if the bridge context is not a ReactApplicationContext or has no current activity,
        // because the preview needs an activity to open on.
        val act = (context.context as? ReactApplicationContext)?.currentActivity ?: run {
            Logger.logWarn(LOG_TAG) { "previewReferMedia no currentActivity" }
            context.respond(RNBridgeResult.failure("no activity"))
            return
        } 
        // Example for the start index below: with urls ["", "a", null, "b"] and index 3, only
        // position 1 before 3 has a url, so the preview opens at 1, which is b in items [a, b].
        Logger.logInfo(LOG_TAG) { "previewReferMedia: type=${params?.type}, index=${params?.index}, count=${items.size}" }
        // initialIndex is the H5 index shifted back by the dropped entries before it, so it points
        // to the same entry H5 clicked. A null index becomes 0, the first entry.
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).openMediaList(
            act,
            items,
            params?.mediaList.orEmpty().withIndex()
                .count { (i, m) -> i < (params?.index ?: 0) && !m.url.isNullOrEmpty() },
        )

        // Success is sent right after openMediaList returns.
        context.respond(RNBridgeResult.success())
    }

    /**
     * H5 端入参。`type` 是入参约定里的槽位标识，这里仅用于日志。
     */
    data class Params(
        @SerializedName("type") val type: String? = null,
        @SerializedName("index") val index: Int? = 0,
        @SerializedName("media_list") val mediaList: List<MediaItemReq>? = null,
    )

    /** H5 传入的素材条目，会被转换为 [PreviewMediaItem]。 */
    data class MediaItemReq(
        @SerializedName("id") val id: String? = "",
        @SerializedName("url") val url: String? = null,
        @SerializedName("assetFileType") val assetFileType: Int? = 1,
        @SerializedName("coverUrl") val coverUrl: String? = null,
        @SerializedName("durationMs") val durationMs: Long? = null,
        @SerializedName("h5Index") val h5Index: Int? = null,
    )

    companion object {
        /**
         * Tag shared by every log line of this bridge.
         */
        const val LOG_TAG = "PreviewReferMediaRNBridge"
    }
}
