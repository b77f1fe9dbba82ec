/*
 * Serves the `media.uploadImage` bridge call: it checks the image URI, resolves it to a FileInfo,
 * uploads it through OssUploadManager with a `fileScene` extra, and replies with the file ID and
 * OSS path. Resolution and upload run on an IO coroutine, and every outcome, including thrown
 * exceptions, ends in exactly one respond call.
 */
package app.media3

import android.net.Uri
import app.log2.Logger
import app.upload.FileInfo
import app.upload2.OSSUploadManager as OssUploadManager
import app.upload2.buildFromFile
import app.upload2.buildFromUri
import java.io.File
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult

class UploadImageBridge : Bridge<UploadImageReq> {

    companion object {
        const val TAG = "UploadImageBridge"
    }

    override val methodName: String = "media.uploadImage"
    override val paramsClass: KClass<UploadImageReq> get() = UploadImageReq::class

    val runOnMainThread: Boolean get() = false

    override fun call(context: BridgeContext, param: UploadImageReq?) {
        val fileUri = param?.imageUri
        // A null request and an empty URI are both rejected here, before any coroutine is started.
        if (fileUri.isNullOrEmpty()) {
            context.respond(RNBridgeResult.failure("image_uri is required"))
            return
        }

        // A fresh scope is created for each call, and nothing shown cancels it, so the respond
        // calls below come from an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val fileInfo = resolveFileInfoFromUri(fileUri)

                if (fileInfo == null) {
                    context.respond(RNBridgeResult.failure("cannot resolve file: $fileUri"))
                    return@launch
                }

                // 未指定或无法解析时使用默认场景 10
                val fileScene = param?.fileScene?.toIntOrNull()
                    ?: 10
                val ext = mapOf("fileScene" to fileScene)

                // A null response and a response without a payload both go to the error branch.
                val response = OssUploadManager.uploadFile(fileInfo, ext)
                val bean = response?.payload

                if (bean != null) {
                    val r = UploadImageResult(
                        fileID = bean.fileID ?: "",
                        ossPath = bean.ossPath ?: "",
                    )
                    context.respond(RNBridgeResult.success(r))
                } else {
                    // For example, a null response is reported as error code 1 with "upload
                    // failed".
                    val code = response?.status?.statusCode ?: 1
                    val message = response?.status?.errorMessage ?: "upload failed"
                    context.respond(RNBridgeResult.error(code, message))
                }
            } catch (e: Exception) {
                Logger.logError(TAG) { "uploadImage failed: ${e.message}" }
                context.respond(RNBridgeResult.failure(e.message))
            }
        }
    }

    /**
     * 将 `file://<path>` / `/absolute` / `content://` 解析为通用 [FileInfo]。
     */
    private fun resolveFileInfoFromUri(fileUri: String): FileInfo? {
        val file: File? = when {
            fileUri.startsWith("file://") ->
                java.io.File(Uri.parse(fileUri).path ?: return null)
            fileUri.startsWith("/") ->
                java.io.File(fileUri)
            else -> null
        }
        if (file != null && file.exists()) {
            return file.buildFromFile()
        }
        // Content URIs are handed to `buildFromUri` without an existence check here.
        if (fileUri.startsWith("content://")) {
            return Uri.parse(fileUri).buildFromUri()
        }
        return null
    }
}
