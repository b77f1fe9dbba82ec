/*
 * Serves the `media.pickMedia` bridge call by opening the native creator panel on the current
 * FragmentActivity and answering from the panel's callback. The optional request is turned into
 * image, video and audio configs plus one `SelectMediaPanelParam`. Missing fields fall back to
 * zero limits, empty MIME lists, -1 for total-duration limits, a total count of 1 and the RECENTS
 * tab. When audio is the only allowed kind and files are not preferred, `selectFiles` is used
 * instead of `selectMedia`. Each returned upload is given a type and converted by `toMediaItem`
 * before the success result is sent.
 */
package app.media3

import android.content.Context
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import app.common3.intOrDefault
import app.common3.longOrDefault
import app.log2.Logger
import app.media.MediaItem
import app.status.MediaTab
import app.upload.UploadFileBean
import com.facebook.react.bridge.ReactApplicationContext
import com.pelneren.moss.business.creator.api.bean.AudioMediaConfig
import com.pelneren.moss.business.creator.api.bean.ImageMediaConfig
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.business.creator.api.bean.VideoMediaConfig
import creatorpanel.CreatorPanel
import kotlin.reflect.KClass
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult

/**
 * 通过 CreatorPanel 拉起原生选媒体面板。
 */
class PickMediaBridge : Bridge<PickMediaReq> {

    companion object {
        const val TAG = "PickMediaBridge"
    }

    override val methodName: String = "media.pickMedia"
    override val paramsClass: KClass<PickMediaReq> get() = PickMediaReq::class

    override fun call(context: BridgeContext, param: PickMediaReq?) {
        // The result is null, and a failure is sent, when the bridge context is not a
        // `ReactApplicationContext`, has no current activity, or that activity is not a
        // FragmentActivity; the panel needs its `supportFragmentManager`.
        val activity = (context.context as? ReactApplicationContext)?.currentActivity
            as? FragmentActivity
        if (activity == null) {
            context.respond(RNBridgeResult.failure("activity not available"))
            return
        }

        // A null `param` or `pickMediaConfig` is allowed: every read below then takes its default,
        // so the panel opens with all per-kind counts at 0 and a total count of 1.
        val pickConfig = param?.pickMediaConfig
        val imageReq = pickConfig?.imageConfig
        val videoReq = pickConfig?.videoConfig
        val audioReq = pickConfig?.audioConfig

        // Each kind is configured separately. For example, a request with only
        // `imageConfig.maxCount = 9` yields image max 9 and video and audio max 0.
        val imageConfig = ImageMediaConfig(
            maxCount = imageReq?.maxCount.intOrDefault(0),
            maxFileSizeBytes = imageReq?.maxFileSizeBytes.longOrDefault(0L),
            mimeTypes = imageReq?.mimeTypes ?: emptyList(),
        )
        // Total-duration limits default to -1 rather than 0, unlike the other numeric limits here.
        val videoConfig = VideoMediaConfig(
            maxCount = videoReq?.maxCount.intOrDefault(0),
            maxFileSizeBytes = videoReq?.maxFileSizeBytes.longOrDefault(0L),
            minDurationMs = videoReq?.minDurationMs.longOrDefault(0L),
            maxDurationMs = videoReq?.maxDurationMs.longOrDefault(0L),
            maxTotalDurationMs = videoReq?.maxTotalDurationMs.longOrDefault(-1L),
            mimeTypes = videoReq?.mimeTypes ?: emptyList(),
            enableTrim = videoReq?.enableTrim ?: false,
            trimMinDurationMs = videoReq?.trimMinDurationMs.longOrDefault(0L),
            trimMaxDurationMs = videoReq?.trimMaxDurationMs.longOrDefault(0L),
        )
        val audioConfig = AudioMediaConfig(
            maxCount = audioReq?.maxCount.intOrDefault(0),
            maxFileSizeBytes = audioReq?.maxFileSizeBytes.longOrDefault(0L),
            minDurationMs = audioReq?.minDurationMs.longOrDefault(0L),
            maxDurationMs = audioReq?.maxDurationMs.longOrDefault(0L),
            maxTotalDurationMs = audioReq?.maxTotalDurationMs.longOrDefault(-1L),
            mimeTypes = audioReq?.mimeTypes ?: emptyList(),
        )

        // `showFilesTab` follows the audio count alone, so any audio `maxCount` above 0 shows it.
        // Face detection is always requested.
        val panelParam = SelectMediaPanelParam(
            imageConfig = imageConfig,
            videoConfig = videoConfig,
            audioConfig = audioConfig,
            maxTotalCount = pickConfig?.maxTotalCount.intOrDefault(1),
            showFilesTab = (audioReq?.maxCount.intOrDefault(0) > 0),
            asyncUpload = pickConfig?.asyncUpload ?: false,
            enableFaceDetection = true,
            preferFiles = pickConfig?.preferFiles ?: false,
            initialTab = pickConfig?.initialTab ?: MediaTab.RECENTS,
        )
        Logger.logDebug(TAG) {
            "pickMedia param: asyncUpload=${panelParam.asyncUpload}, " +
                "maxTotalCount=${panelParam.maxTotalCount}, " +
                "preferFiles=${panelParam.preferFiles}, " +
                "initialTab=${panelParam.initialTab}"
        }

        // 仅音频上下文：非偏好文件、音频可选，且图片与视频上限均为 0
        val isAudioOnlyContext = !panelParam.preferFiles &&
            panelParam.audioConfig.maxCount > 0 &&
            panelParam.imageConfig.maxCount == 0 &&
            panelParam.videoConfig.maxCount == 0
        Logger.logDebug(TAG) {
            "isAudioOnlyContext=$isAudioOnlyContext" +
                " (audioMax=${panelParam.audioConfig.maxCount}" +
                ", imageMax=${panelParam.imageConfig.maxCount}" +
                ", videoMax=${panelParam.videoConfig.maxCount}" +
                ", preferFiles=${panelParam.preferFiles})"
        }

        // The panel hands back the picked items grouped as images, videos and audios, plus the
        // full upload list; only that full list decides the response and its order.
        val pickedCallback: (
            List<MediaItem>, List<MediaItem>, List<MediaItem>,
            List<UploadFileBean>,
        ) -> Unit = { images, videos, audios, all ->
            Logger.logDebug(TAG) {
                "pickMedia result: images=${images.size}, videos=${videos.size}, " +
                    "audios=${audios.size}, all=${all.size}"
            }
            all.forEachIndexed { index, upload ->
                Logger.logDebug(TAG) {
                    "pickMedia result[$index]: fileID=${upload.fileID}, " +
                        "ossPath=${upload.ossPath}, localUri=${upload.localUri}, " +
                        "coverUri=${upload.coverUri}, mimeType=${upload.mimeType}, " +
                        "width=${upload.width}, height=${upload.height}, " +
                        "duration=${upload.duration}, fileSize=${upload.fileSize}"
                }
            }

            if (all.isEmpty()) {
                // An empty upload list is reported as a cancel, even if the grouped lists were not
                // empty.
                context.respond(RNBridgeResult.failure("user cancel"))
            } else {
                // 先按各分组的 ID 归类，未命中时再按 MIME 类型判断
                val imageIds = images.mapNotNull { it.uploadFileId }.toSet()
                val videoIds = videos.mapNotNull { it.uploadFileId }.toSet()
                val audioIds = audios.mapNotNull { it.uploadFileId }.toSet()
                // Checks run in the order written, so an ID found in both the image and video sets
                // counts as image. An upload with an unknown ID and `video/mp4` becomes "video".
                // One with an unknown ID and a null or unmatched MIME type falls back to "image".
                val mediaItems = all.map { upload ->
                    val type = when {
                        upload.fileID in imageIds -> "image"
                        upload.fileID in videoIds -> "video"
                        upload.fileID in audioIds -> "audio"
                        upload.mimeType?.startsWith("image/") == true -> "image"
                        upload.mimeType?.startsWith("video/") == true -> "video"
                        upload.mimeType?.startsWith("audio/") == true -> "audio"
                        else -> "image"
                    }
                    // The application context is passed on, since `toMediaItem` may read a local
                    // audio file to get its duration.
                    toMediaItem(upload, type, activity.applicationContext)
                }
                context.respond(RNBridgeResult.success(PickMediaResult(mediaItems)))
            }
        }

        val creatorPanel = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
        val fragmentManager = activity.supportFragmentManager
        // For example, audio max 3, image and video max 0 and preferFiles false opens the file
        // picker. The same request with preferFiles true opens the media picker.
        if (isAudioOnlyContext) {
            creatorPanel.selectFiles(fragmentManager, panelParam, pickedCallback)
        } else {
            creatorPanel.selectMedia(fragmentManager, panelParam, pickedCallback)
        }
    }

    /** 将 [UploadFileBean] 映射为 [PickMediaItem]，url 取 ossPath。 */
    fun toMediaItem(
        upload: UploadFileBean,
        type: String,
        context: Context,
    ): PickMediaItem {
        // 音频缺时长时，从本地文件兜底提取
        val finalDuration = if (upload.duration > 0) {
            upload.duration
        } else if (type == "audio" && !upload.localUri.isNullOrEmpty()) {
            // Extraction runs only for audio with a non-empty local URI and no positive duration.
            // A result of 0 or less leaves the duration null, as do non-audio items lacking a
            // duration.
            val extracted = AudioDurationExtractor.getAudioDurationMs(context, upload.localUri!!)
            if (extracted > 0L) extracted else null
        } else {
            null
        }

        // A null `ossPath` becomes an empty url. Width, height and file size of 0 or less become
        // null rather than being passed on as zeros.
        val mediaItem = PickMediaItem(
            type = type,
            url = upload.ossPath ?: "",
            localUri = upload.localUri,
            coverUri = upload.coverUri,
            width = upload.width.takeIf { it > 0 },
            height = upload.height.takeIf { it > 0 },
            durationMs = finalDuration,
            fileSizeBytes = upload.fileSize.takeIf { it > 0L },
            fileID = upload.fileID,
            hasFace = upload.hasFace,
            mimeType = upload.mimeType,
        )
        Logger.logDebug(TAG) {
            "toPickMediaItem: type=$type, url=${mediaItem.url}, " +
                "localUri=${mediaItem.localUri}, fileID=${mediaItem.fileID}, " +
                "coverUri=${mediaItem.coverUri}"
        }
        return mediaItem
    }
}
