/*
 * Handles the web page's request to preview reference media. It first filters the incoming list,
 * then opens the in-app media preview for OMNI and EXTEND types; every other type goes to the
 * creator panel's image selector. On the preview path, each NativeMedia becomes a MediaItem inside
 * a fixed, non-paging data source. The preview's replace and clip callbacks turn the resulting
 * MediaItem back into a NativeMedia and push it as a one-element list through
 * webContext.onReferMediaChanged, keeping referenceType from the original item at the same index.
 */
package app.creator.jsb

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import app.bridge.BridgeResult
import app.bridge.WebViewHost
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SelectImageParam
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment
import com.pelneren.moss.business.creator.impl.select_panel.preview.MediaPreviewActivity
import com.pelneren.moss.business.creator.impl.select_panel.preview.MediaPreviewDataProvider
import com.pelneren.moss.common.util.StringUtils
import creatorpanel.CreatorPanel
import app.creator2.CreatorWebView
import app.creator.bean.OptImageReq
import app.log2.Logger
import app.media.MediaItem
import mediapreview.ClipConfig
import mediapreview.MediaPreviewChangeConfig
import app.creator.util.applyReferSizeToAll
import app.status.CreateType

/**
 * OMNI / EXTEND 类型走媒体预览，其他类型走选择媒体。
 * 预览中替换或裁剪后的媒体通过 webContext 回传。
 */
class PreviewReferMediaBridge(
    fragment: VideoCreateFragment,
    webContext: CreatorWebView,
) : BridgeBase(fragment, webContext) {
    override val methodName = "previewReferMedia"

    /**
     * When no usable media remain, the page gets an error result. Otherwise nothing is dispatched
     * here, and changes reach the page later through webContext.
     */
    override fun onCall(bridgeContext: WebViewHost, data: OptImageReq, activity: FragmentActivity) {
        // Drops null entries and entries whose fileId fails StringUtils.isNotNullOrEmpty; a null
        // mediaList becomes an empty list, so both cases end in the empty check below.
        val imageList = data.mediaList?.mapNotNull { media ->
            media.takeIf { StringUtils.isNotNullOrEmpty(media?.fileId) }
        } ?: emptyList()
        if (imageList.isEmpty()) {
            bridgeContext.dispatch(BridgeResult<Any>(message = "preview url empty imageList:$imageList"))
            return
        }
        // Only OMNI and EXTEND open the preview; any other type opens the selector of the first
        // CreatorPanel found by ClaymoreServiceLoader, starting at data.index or 0.
        if (data.type == CreateType.OMNI || data.type == CreateType.EXTEND) {
            openPreview(activity, data, imageList)
        } else {
            ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).openSelectImage(
                activity = activity,
                index = data.index ?: 0,
                imageList = imageList,
                param = SelectImageParam(
                    type = data.type,
                    subjectDetect = data.enableSubjectDetection,
                    targetSize = data.targetSize
                )
            )
        }
    }

    /**
     * imageList is captured by both callbacks so that a callback index can look up the original
     * item and reuse its referenceType.
     */
    fun openPreview(
        activity: FragmentActivity,
        data: OptImageReq,
        imageList: List<NativeMedia>
    ) {
        // mediaId is the position plus the fileId hash, e.g. hash h at index 2 gives h + 2;
        // displayName and uploadFileId both take the fileId.
        val items = imageList.mapIndexed { index, media ->
            // assetFileType：0 为视频，2 为音频，其余按图片处理
            val isVideo = media.assetFileType == 0
            val isAudio = media.assetFileType == 2
            val mimeType = when (media.assetFileType) {
                0 -> "video/*"
                2 -> "audio/*"
                else -> "image/*"
            }
            // duration falls back to 0 when durationMs is null, and dateModified is the current
            // time in whole seconds rather than a stored file time.
            MediaItem(
                mediaId = index.toLong() + media.fileId.hashCode(),
                uri = Uri.parse(media.url),
                displayName = media.fileId,
                mimeType = mimeType,
                duration = media.durationMs ?: 0L,
                dateModified = System.currentTimeMillis() / 1000,
                isVideo = isVideo,
                isAudio = isAudio,
                uploadFileId = media.fileId,
                coverUrl = media.coverUrl
            )
        }
        val source = PreviewListSource(items)
        // The minimum clip duration is the larger of the video and audio minimums, each 0 if
        // missing; e.g. a 3000 ms video minimum and no audio config give 3000 ms.
        MediaPreviewActivity.open(
            fragment = activity,
            index = data.index ?: 0,
            dataProvider = source,
            false,
            changeConfig = MediaPreviewChangeConfig(
                uploadFileScene = data.type.typeValue,
                targetSize = data.targetSize,
                clipConfig = ClipConfig(
                    minDurationMs = maxOf(
                        data.selectMediaConfig?.videoConfig?.minDurationMs ?: 0L,
                        data.selectMediaConfig?.audioConfig?.minDurationMs ?: 0L
                    )
                ),
                onChanged = { index2, newItem ->
                    val old = imageList.getOrNull(index2 ?: -1)
                    val nativeMedia = NativeMedia(
                        fileId = newItem.uploadFileId ?: "",
                        url = newItem.uri.toString(),
                        referenceType = old?.referenceType ?: 0,
                        assetFileType = when {
                            // Reverses the openPreview mapping: video gives 0, audio gives 2,
                            // anything else 1. A null index becomes -1, so old is null and
                            // referenceType falls back to 0.
                            newItem.isVideo -> 0
                            newItem.isAudio -> 2
                            else -> 1
                        },
                        coverUrl = newItem.coverUrl,
                        durationMs = newItem.duration.takeIf { it > 0L }
                    )
                    webContext.onReferMediaChanged(listOf(nativeMedia).applyReferSizeToAll(old))
                },
                onMediaClipped = { index2, clippedItem ->
                    pushClipped(index2 ?: -1, clippedItem, imageList)
                },
            )
        )
    }

    /**
     * An out-of-range index, including the -1 used for a null callback index, leaves old null, so
     * referenceType becomes 0 and applyReferSizeToAll receives null.
     */
    fun pushClipped(index: Int, clippedItem: MediaItem, imageList: List<NativeMedia>) {
        val old = imageList.getOrNull(index)
        val assetFileType = if (clippedItem.isVideo || !clippedItem.isAudio) 0 else 2
        // A missing uploadFileId is sent as an empty fileId, and a duration of 0 or less is sent
        // as null.
        val nativeMedia = NativeMedia(
            fileId = clippedItem.uploadFileId ?: "",
            url = clippedItem.uri.toString(),
            referenceType = old?.referenceType ?: 0,
            assetFileType = assetFileType,
            coverUrl = clippedItem.coverUrl,
            durationMs = clippedItem.duration.takeIf { it > 0L }
        )
        Logger.logDebug(LOG_TAG) {
            "pushClippedToH5: index=$index, assetFileType=$assetFileType, fileId=${nativeMedia.fileId}, url=${nativeMedia.url}, durationMs=${nativeMedia.durationMs}"
        }
        webContext.onReferMediaChanged(listOf(nativeMedia).applyReferSizeToAll(old))
    }

    /**
     * 媒体预览数据源：以当前项列表为准，loadMore 不追加（无分页）。
     */
    private class PreviewListSource(
        private val list: List<MediaItem>
    ) : MediaPreviewDataProvider {
        override fun getItems(): List<MediaItem> = list

        /**
         * Answers every load request at once with an empty list, whatever the direction.
         */
        override fun loadMore(direction: MediaPreviewDataProvider.Direction, callback: (List<MediaItem>) -> Unit) {
            callback(emptyList())
        }
    }

    companion object {
        const val LOG_TAG = "PreviewReferMediaBridge"
    }
}
