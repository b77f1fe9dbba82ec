/*
 * Uploads a local video: its Uri is resolved into file info on the IO dispatcher, then sent with
 * scene, asset type and duration metadata to OSSUploadManager.uploadFile. Resolution errors,
 * thrown exceptions, null or unsuccessful responses and missing payloads become Failed, and a
 * usable payload becomes Success. Coroutine cancellation is rethrown instead.
 */
package app.upload2

import android.net.Uri
import app.log2.Logger
import app.network.response.isSuccess
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object VideoUploadHelper {
    const val TAG = "VideoUploadHelper"

    sealed class UploadResult {
        data class Success(val fileId: String, val ossPath: String, val coverUrl: String?) : UploadResult()
        data class Failed(val errMsg: String) : UploadResult()
    }

    suspend fun upload(
        localUri: Uri,
        durationMs: Long,
        fileScene: Int,
        assetFileType: Int = 0,
    ): UploadResult {
        val fileInfo = withContext(Dispatchers.IO) {
            // Any exception while resolving the Uri becomes null, which the elvis branch below
            // reports as Failed.
            runCatching { localUri.buildFromUri() }.getOrNull()
        } ?: run {
            Logger.error(TAG) { "upload resolve fileInfo failed, uri=$localUri" }
            return UploadResult.Failed("resolve file failed")
        }
        // A non-positive duration only logs a warning; the upload still proceeds with that value.
        if (durationMs <= 0) {
            Logger.warn(TAG) { "upload: durationMs=0 (server policy_callback could reject)" }
        }
        val extra = mapOf(
            "fileScene" to fileScene,
            "assetFileType" to assetFileType,
            "durationMs" to durationMs,
        )
        val r = runCatching { OSSUploadManager.uploadFile(fileInfo, extra) }
            .getOrElse {
                // Cancellation must propagate instead of being reported as a failed upload
                if (it is CancellationException) {
                    throw it
                }
                Logger.error(TAG) {
                    "upload exception: ${it.message}\n${it.stackTraceToString()}"
                }
                return UploadResult.Failed("upload failed: ${it.message}")
            }
        val bean = r?.payload
        if (r == null || !r.isSuccess() || bean == null) {
            // A null or empty statusMessage falls back to "upload failed".
            return UploadResult.Failed(r?.statusMessage.orEmpty().ifEmpty { "upload failed" })
        }
        // A missing fileID or ossPath becomes an empty string, so Success fields can be empty.
        return UploadResult.Success(
            fileId = bean.fileID.orEmpty(),
            ossPath = bean.ossPath.orEmpty(),
            coverUrl = bean.coverUrl,
        )
    }
}
