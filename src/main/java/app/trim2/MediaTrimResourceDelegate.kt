/*
 * Uploads an audio or video source by dispatching on the media type to the audio or the video
 * uploader, and passes the same scene value to both. The uploader's outcome is logged and
 * converted into MediaUploader.UploadResult. A success carries fileId, ossPath and coverUrl in
 * UploadedMedia, and a failure carries the error message.
 */
package app.trim2

import android.content.Context
import android.net.Uri
import app.log2.Logger
import app.upload2.VideoUploadHelper
import audioupload.AudioUploader
import com.pelneren.moss.business.creator.api.bean.trim.MediaType
import com.pelneren.moss.business.creator.api.bean.trim.UploadedMedia
import upload.MediaUploader

/**
 * scene defaults to 10 and is forwarded unchanged to whichever uploader handles the type.
 */
class MediaTrimResourceDelegate(private val scene: Int = 10) : MediaUploader {
    override suspend fun upload(context: Context, uri: Uri, durationMs: Long, type: MediaType): MediaUploader.UploadResult {
        Logger.log(tag) {
            "upload start: type=${type::class.simpleName}, uri=$uri, durationMs=$durationMs, scene=$scene"
        }
        // Audio and video outcomes alike are matched as VideoUploadHelper.UploadResult subtypes,
        // so one mapping serves both.
        return when (val result = when (type) {
            is MediaType.Audio -> AudioUploader.upload(uri, durationMs, scene, logTag = "trim")
            is MediaType.Video -> VideoUploadHelper.upload(uri, durationMs, scene)
        }) {
            is VideoUploadHelper.UploadResult.Success -> {
                Logger.log(tag) {
                    "upload success: fileId=${result.fileId}, ossPath=${result.ossPath}"
                }
                MediaUploader.UploadResult.Success(
                    UploadedMedia(
                        fileId = result.fileId,
                        ossPath = result.ossPath,
                        coverUrl = result.coverUrl
                    )
                )
            }
            is VideoUploadHelper.UploadResult.Failed -> {
                Logger.logFailure(tag) { "upload failed: ${result.errMsg}" }
                MediaUploader.UploadResult.Failed(result.errMsg)
            }
        }
    }

    companion object {
        private const val tag = "MediaTrimResDelegate"
    }
}
