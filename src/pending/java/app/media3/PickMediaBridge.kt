package app.media3

import android.content.Context
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import app.common3.intOrDefault
import app.common3.longOrDefault
import app.log2.Logger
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
        // The panel is shown through the activity's support FragmentManager, so a missing or
        // non-Fragment activity fails before any config is built.
        val activity = (context.context as? ReactApplicationContext)?.currentActivity
            as? FragmentActivity
        if (activity == null) {
            context.respond(RNBridgeResult.failure("activity not available"))
            return
        }

        val pickConfig = param?.pickMediaConfig
        val imageReq = pickConfig?.imageConfigAlias
        val videoReq = pickConfig?.videoConfigAlias
        val audioReq = pickConfig?.audioConfigAlias

        val imageConfig = ImageMediaConfig(
            maxCount = imageReq?.maxCountValue.intOrDefault(0),
            maxFileSizeBytes = imageReq?.maxFileSizeValue.longOrDefault(0L),
            mimeTypes = imageReq?.mimeTypeList ?: emptyList(),
        )
        val videoConfig = VideoMediaConfig(
            maxCount = videoReq?.maxCountValue.intOrDefault(0),
            maxFileSizeBytes = videoReq?.maxFileSizeValue.longOrDefault(0L),
            minDurationMs = videoReq?.minDurationValue.longOrDefault(0L),
            maxDurationMs = videoReq?.maxDurationValue.longOrDefault(0L),
            maxTotalDurationMs = videoReq?.maxTotalDurationValue.longOrDefault(-1L),
            mimeTypes = videoReq?.mimeTypeList ?: emptyList(),
            enableTrim = videoReq?.isTrimEnabled ?: false,
            trimMinDurationMs = videoReq?.trimMinDurationValue.longOrDefault(0L),
            trimMaxDurationMs = videoReq?.trimMaxDurationValue.longOrDefault(0L),
        )
        val audioConfig = AudioMediaConfig(
            maxCount = audioReq?.maxCountValue.intOrDefault(0),
            maxFileSizeBytes = audioReq?.maxFileSizeValue.longOrDefault(0L),
            minDurationMs = audioReq?.minDurationValue.longOrDefault(0L),
            maxDurationMs = audioReq?.maxDurationValue.longOrDefault(0L),
            maxTotalDurationMs = audioReq?.maxTotalDurationValue.longOrDefault(-1L),
            mimeTypes = audioReq?.mimeTypeList ?: emptyList(),
        )

        // The total count defaults to 1 when not given. The files tab appears only when the audio
        // limit is above 0.
        val panelParam = SelectMediaPanelParam(
            imageConfig = imageConfig,
            videoConfig = videoConfig,
            audioConfig = audioConfig,
            maxTotalCount = pickConfig?.maxTotalCountAlias.intOrDefault(1),
            showFilesTab = (audioReq?.maxCountValue.intOrDefault(0) > 0),
            asyncUpload = pickConfig?.asyncUploadAlias ?: false,
            enableFaceDetection = true,
            preferFiles = pickConfig?.preferFilesAlias ?: false,
            initialTab = pickConfig?.initialTabAlias ?: MediaTab.RECENTS,
        )
        Logger.logDebug(TAG) {
            "pickMedia param: asyncUpload=${panelParam.asyncUploadValue}, " +
                "maxTotalCount=${panelParam.maxTotalCountValue}, " +
                "preferFiles=${panelParam.preferFilesValue}, " +
                "initialTab=${panelParam.initialTabValue}"
        }

        // 仅音频上下文：非偏好文件、音频可选，且图片与视频上限均为 0
        val isAudioOnlyContext = !panelParam.preferFilesValue &&
            panelParam.audioConfigValue.maxCountValue > 0 &&
            panelParam.imageConfigRef.maxCount == 0 &&
            panelParam.videoConfigValue.maxCountValue == 0
        Logger.logDebug(TAG) {
            "isAudioOnlyContext=$isAudioOnlyContext" +
                " (audioMax=${panelParam.audioConfigValue.maxCountValue}" +
                ", imageMax=${panelParam.imageConfigRef.maxCount}" +
                ", videoMax=${panelParam.videoConfigValue.maxCountValue}" +
                ", preferFiles=${panelParam.preferFilesValue})"
        }

        // The panel delivers image, video and audio groups plus the combined list. Only `all`
        // decides the result and its order.
        val pickedCallback: (
            List<UploadFileBean>, List<UploadFileBean>, List<UploadFileBean>,
            List<UploadFileBean>,
        ) -> Unit = { images, videos, audios, all ->
            Logger.logDebug(TAG) {
                "pickMedia result: images=${images.size}, videos=${videos.size}, " +
                    "audios=${audios.size}, all=${all.size}"
            }
            all.forEachIndexed { index, upload ->
                Logger.logDebug(TAG) {
                    "pickMedia result[$index]: fileID=${upload.fileIdAlt}, " +
                        "ossPath=${upload.ossPath}, localUri=${upload.localUriAlt}, " +
                        "coverUri=${upload.coverUriAlt}, mimeType=${upload.mimeTypeAlt}, " +
                        "width=${upload.widthAlt}, height=${upload.heightAlt}, " +
                        "duration=${upload.durationAlt}, fileSize=${upload.fileSizeAlt}"
                }
            }

            if (all.isEmpty()) {
                // An empty combined list is reported as a cancel, not as an empty success.
                context.respond(RNBridgeResult.failure("user cancel"))
            } else {
                // 先按各分组的 ID 归类，未命中时再按 MIME 类型判断
                val imageIds = images.mapNotNull { it.fileIdAlt }.toSet()
                val videoIds = videos.mapNotNull { it.fileIdAlt }.toSet()
                val audioIds = audios.mapNotNull { it.fileIdAlt }.toSet()
                // Group membership by file ID wins over MIME type. Items with a null ID never
                // match a set, because mapNotNull drops nulls, so they fall to the MIME checks.
                // Anything still unmatched is labelled "image".
                val mediaItems = all.map { upload ->
                    val type = when {
                        upload.fileIdAlt in imageIds -> "image"
                        upload.fileIdAlt in videoIds -> "video"
                        upload.fileIdAlt in audioIds -> "audio"
                        upload.mimeTypeAlt?.startsWith("image/") == true -> "image"
                        upload.mimeTypeAlt?.startsWith("video/") == true -> "video"
                        upload.mimeTypeAlt?.startsWith("audio/") == true -> "audio"
                        else -> "image"
                    }
                    // The application context is passed for the fallback duration lookup, so it
                    // does not hold onto the activity.
                    toMediaItem(upload, type, activity.applicationContext)
                }
                context.respond(RNBridgeResult.success(PickMediaResult(mediaItems)))
            }
        }

        val creatorPanel = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
        val fragmentManager = activity.supportFragmentManager
        // Both panels get the same param and callback and differ only in which panel is opened.
        if (isAudioOnlyContext) {
            creatorPanel.showAudioPanel(fragmentManager, panelParam, pickedCallback)
        } else {
            creatorPanel.showPanel(fragmentManager, panelParam, pickedCallback)
        }
    }

    /** 将 [UploadFileBean] 映射为 [PickMediaItem]，url 取 ossPath。 */
    fun toMediaItem(
        upload: UploadFileBean,
        type: String,
        context: Context,
    ): PickMediaItem {
        // 音频缺时长时，从本地文件兜底提取
        val finalDuration = if (upload.durationAlt > 0) {
            // A positive reported duration is used as-is for every type. Only audio falls back to
            // reading the local file.
            upload.durationAlt
        } else if (type == "audio" && !upload.localUriAlt.isNullOrEmpty()) {
            val extracted = AudioDurationExtractor.getAudioDurationMs(context, upload.localUriAlt!!)
            // A non-positive extracted duration becomes null, so JS never receives a zero or
            // negative duration.
            if (extracted > 0L) extracted else null
        } else {
            null
        }

        // A width, height or size of zero or less is sent as null rather than 0. A missing ossPath
        // becomes an empty URL string.
        val mediaItem = PickMediaItem(
            type = type,
            urlAlias = upload.ossPath ?: "",
            localUriAlias = upload.localUriAlt,
            coverUriAlias = upload.coverUriAlt,
            widthAlias = upload.widthAlt.takeIf { it > 0 },
            heightAlias = upload.heightAlt.takeIf { it > 0 },
            durationAlias = finalDuration,
            fileSizeAlias = upload.fileSizeAlt.takeIf { it > 0L },
            fileIDAlias = upload.fileIdAlt,
            hasFaceAlias = upload.hasFaceAlt,
            mimeTypeAlias = upload.mimeTypeAlt,
        )
        Logger.logDebug(TAG) {
            "toPickMediaItem: type=$type, url=${mediaItem.urlAlias}, " +
                "localUri=${mediaItem.localUriAlias}, fileID=${mediaItem.fileIDAlias}, " +
                "coverUri=${mediaItem.coverUriAlias}"
        }
        return mediaItem
    }
}
