/*
 * Uploads a local audio file for the React Native side. call validates localUri and parses
 * fileScene. It then launches a coroutine on Dispatchers.IO that resolves the uri to a FileInfo,
 * reads the duration, and passes both to OssUploadManager.uploadFile along with the scene and
 * asset type. Each outcome, whether a resolve failure, upload success, upload failure or
 * exception, is reported through context.respond from inside that coroutine.
 */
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
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult
import java.io.File
import kotlin.reflect.KClass

/**
 * 音频上传（media.uploadAudio）。
 *
 * durationMs 通过 [AudioDurationExtractor] 读取（毫秒），随上传参数一并提交。
 *
 * 返回：上传后的 fileId 与 ossPath。
 *
 * 入参：
 *  - localUri：本地音频文件 uri / path；
 *  - fileScene：可选，字符串数字，缺省或无法解析时使用默认场景。
 */
class UploadAudioBridge : Bridge<UploadAudioReq> {

    companion object {
        const val TAG = "UploadAudioBridge"

        // 默认文件场景
        const val DEFAULT_FILE_SCENE = 11

        // 上传参数中的音频资源类型
        const val ASSET_FILE_TYPE_AUDIO = 2
    }

    override val methodName: String = "media.uploadAudio"

    override val paramsClass: KClass<UploadAudioReq> = UploadAudioReq::class

    /**
     * call returns before the upload finishes, and the reply is sent later from the coroutine.
     */
    override val isAsync: Boolean get() = true

    override fun call(context: BridgeContext, request: UploadAudioReq?) {
        val localUri = request?.localUri
        if (request == null || localUri.isNullOrEmpty()) {
            context.respond(RNBridgeResult.failure("local_uri is required"))
            return
        }

        // fileScene arrives as a string. For example, "12" becomes 12, while null, "" or "abc" all
        // fall back to 11.
        val fileScene = request.fileScene?.toIntOrNull() ?: DEFAULT_FILE_SCENE
        // Each call creates its own scope, so file lookup, duration reading and the upload all run
        // off the calling thread.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                val fileInfo = resolveFileInfo(localUri)
                if (fileInfo == null) {
                    context.respond(RNBridgeResult.failure("cannot resolve file: $localUri"))
                    return@launch
                }
                // The duration is read from the original localUri string, not from the resolved
                // FileInfo.
                val durationMs = AudioDurationExtractor.getAudioDurationMs(context.context, localUri)
                if (durationMs <= 0) {
                    // 读不到时长时仅告警，不阻断上传
                    Logger.w(TAG) { "uploadAudio: durationMs=0 for $localUri (audio may be unreadable; server policy_callback could reject)" }
                }
                // These keys are the only extra upload parameters; durationMs may be 0 or negative
                // when it could not be read.
                val extra: Map<String, Any> = mapOf(
                    "fileScene" to fileScene,
                    "assetFileType" to ASSET_FILE_TYPE_AUDIO,
                    "durationMs" to durationMs,
                )
                val result = OssUploadManager.uploadFile(fileInfo, extra)
                // A null result and a result with no payload both count as failure. The status
                // errorMessage is used when present, otherwise "upload failed".
                val data = result?.payload
                if (data != null) {
                    context.respond(
                        RNBridgeResult.success(
                            UploadAudioResult(
                                fileId = data.fileID.orEmpty(),
                                ossPath = data.ossPath.orEmpty(),
                            ),
                        ),
                    )
                } else {
                    val errMsg = result?.status?.errorMessage ?: "upload failed"
                    context.respond(RNBridgeResult.failure(errMsg))
                }
            } catch (e: Exception) {
                // An exception thrown by any step above becomes a failure reply carrying its
                // message, which may be null.
                Logger.e(TAG) { "uploadAudio failed: ${e.message}" }
                context.respond(RNBridgeResult.failure(e.message))
            }
        }
    }

    /**
     * 把 RN 传入的 localUri（file:// / 绝对路径 / content://）解析为 [FileInfo]。
     */
    private fun resolveFileInfo(uri: String): FileInfo? {
        val file: File? = when {
            uri.startsWith("file://") -> Uri.parse(uri).path?.let(::File)
            uri.startsWith("/") -> File(uri)
            else -> null
        }
        if (file != null && file.exists()) return file.buildFromFile()
        if (uri.startsWith("content://")) {
            return Uri.parse(uri).buildFromUri()
        }
        return null
    }
}
