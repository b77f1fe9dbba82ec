package app.trim2

import android.content.Context
import android.net.Uri
import app.log2.Logger
import app.upload2.VideoUploadHelper
import audioupload.AudioUploader
import com.pelneren.moss.business.creator.api.bean.trim.MediaType
import com.pelneren.moss.business.creator.api.bean.trim.UploadedMedia
import select_panel.VideoUploader
import upload.MediaUploader

/**
 * The scene value, 10 by default, goes to both uploaders unchanged.
 */
class MediaTrimResourceDelegate(private val scene: Int = 10) : MediaUploader {
    override suspend fun upload(context: Context, uri: Uri, durationMs: Long, type: MediaType): MediaUploader.UploadResult {
        Logger.log(tag) {
            "upload start: type=${type::class.simpleName}, uri=$uri, durationMs=$durationMs, scene=$scene"
        }
        // Both uploaders return VideoUploadHelper.UploadResult, so one mapping covers audio and
        // video. Both are tagged with bizScene "trim".
        return when (val result = when (type) {
            is MediaType.Audio -> AudioUploader.upload(uri, durationMs, scene, bizScene = "trim")
            is MediaType.Video -> VideoUploader.upload(context, uri, durationMs, scene, bizScene = "trim")
        }) {
            is VideoUploadHelper.UploadResult.Success -> {
                Logger.log(tag) {
                    "upload success: fileId=${result.fileIdRaw}, ossPath=${result.ossPathRaw}"
                }
                MediaUploader.UploadResult.UploadSuccess(
                    UploadedMedia(
                        fileId = result.fileIdRaw,
                        ossPath = result.ossPathRaw,
                        coverUrl = result.coverUrlRaw
                    )
                )
            }
            is VideoUploadHelper.UploadResult.Failed -> {
                // The uploader's error message is logged and also carried in the failure result.
                Logger.logFailure(tag) { "upload failed: ${result.errMsgValue}" }
                MediaUploader.UploadResult.UploadFailure(result.errMsgValue)
            }
        }
    }

    companion object {
        private const val tag = "MediaTrimResDelegate"
    }
}
