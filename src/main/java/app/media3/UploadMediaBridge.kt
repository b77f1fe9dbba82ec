package app.media3

import android.net.Uri
import app.log2.Logger
import app.upload.FileInfo
import app.upload2.OSSUploadManager as OssUploadManager
import app.upload2.buildFromFile
import app.upload2.buildFromUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult

/**
 * Media upload bridge
 * 
 * Uploads a local media file (image or audio) and responds with its file id and url.
 */
class UploadMediaBridge : Bridge<UploadMediaReq> {
    companion object {
        const val TAG = "UploadMediaBridge"
    }

    override val methodName: String = "media.uploadMedia"

    override val paramsClass get() = UploadMediaReq::class

    override val isAsync: Boolean get() = false

    override fun call(context: BridgeContext, params: UploadMediaReq?) {
        val uri = params?.localUri
        
        // A null params object or an empty local_uri fails at once, before any coroutine starts.
        if (uri.isNullOrEmpty()) {
            context.respond(RNBridgeResult.failure("local_uri is required"))
            return
        }

        // Perform upload in coroutine
        CoroutineScope(Dispatchers.Default).launch {
            // Exceptions from resolving, duration lookup or the upload are caught below and
            // returned as a failure carrying their message.
            try {
                // Resolve file path
                val fileInfo = resolveFile(uri)
                // Null covers a missing file and a scheme that resolveFile does not handle, such
                // as http.
                if (fileInfo == null) {
                    context.respond(RNBridgeResult.failure("cannot resolve file: $uri"))
                    return@launch
                }

                // Upload metadata; audio also needs its duration.
                val fileScene = params.fileScene?.toIntOrNull() ?: 10
                val assetFileType = params.assetFileType ?: 1
                // Either hint marks the file as audio: media_type "audio" counts even though
                // assetFileType defaults to 1, and assetFileType 2 counts with no media_type.
                val isAudio = params.mediaType == "audio"
                    || assetFileType == 2

                val customBody = mutableMapOf<String, Any>(
                    "fileScene" to fileScene,
                    "assetFileType" to assetFileType,
                )
                if (isAudio) {
                    val durationMs =
                        AudioDurationExtractor.getAudioDurationMs(context.context, uri)
                    // A non-positive duration is only logged and is still sent, so the upload goes
                    // ahead.
                    if (durationMs <= 0) {
                        Logger.logWarning(TAG) {
                            "uploadMedia: durationMs=0 for audio $uri " +
                                "(server policy_callback could reject)"
                        }
                    }
                    customBody["durationMs"] = durationMs
                }

                val response = OssUploadManager.uploadFile(
                    fileInfo = fileInfo,
                    extraParam = customBody,
                )

                // Success depends only on a non-null payload, and a missing fileID or ossPath
                // becomes an empty string.
                val payload = response?.payload
                if (payload != null) {
                    val result = UploadMediaResult(
                        fileId = payload.fileID ?: "",
                        url = payload.ossPath ?: "",
                    )
                    context.respond(RNBridgeResult.success(result))
                } else {
                    // A null response and a response without an error message both give "upload
                    // failed".
                    val errMsg = response?.status?.errorMessage ?: "upload failed"
                    context.respond(RNBridgeResult.failure(errMsg))
                }
            } catch (e: Exception) {
                Logger.logError(TAG) { "uploadMedia failed: ${e.message}" }
                context.respond(RNBridgeResult.failure(e.message))
            }
        }
    }

    /**
     * Resolve URI to FileInfo
     */
    private fun resolveFile(uriString: String): FileInfo? {
        // Handle file:// prefix
        val file = when {
            uriString.startsWith("file://") -> {
                val path = Uri.parse(uriString).path
                if (path != null) File(path) else null
            }
            uriString.startsWith("/") -> File(uriString)
            else -> null
        }

        // A local file is used only if it exists; otherwise control falls through, so a content
        // URI can still be tried.
        if (file != null && file.exists()) {
            return file.buildFromFile()
        }

        // Try content URI
        if (uriString.startsWith("content://")) {
            val uri = Uri.parse(uriString)
            // Content URIs get no existence check here; whatever buildFromUri returns becomes the
            // result.
            return uri.buildFromUri()
        }

        // Any other scheme, or a plain path with no file behind it, resolves to null.
        return null
    }
}
