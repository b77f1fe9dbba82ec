package app.creator.trim

import android.content.Context
import android.net.Uri
import app.upload2.OSSUploadManager
import app.upload2.buildFileInfo
import com.pelneren.moss.business.creator.api.bean.trim.MediaType
import com.pelneren.moss.business.creator.api.bean.trim.UploadedMedia
import upload.MediaUploader

/** Uploads the trimmed clip for the trim page (upload scene [scene]), so the pick comes back uploaded. */
class TrimUploadDelegate(private val scene: Int) : MediaUploader {
    override suspend fun upload(context: Context, uri: Uri, size: Long, mediaType: MediaType): MediaUploader.UploadResult {
        val resp = OSSUploadManager.uploadFile(buildFileInfo(context, uri), mapOf("scene" to scene))
        val bean = resp?.payload
        return if (resp?.isSuccess() == true && bean != null) {
            MediaUploader.UploadResult.Success(UploadedMedia(bean.fileID.orEmpty(), bean.ossPath.orEmpty(), bean.coverUrl))
        } else {
            MediaUploader.UploadResult.Failed(resp?.statusMessage ?: "upload failed")
        }
    }
}
