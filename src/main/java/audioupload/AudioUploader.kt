/*
 * Uploads an audio file by logging a start line, delegating to VideoUploadHelper.upload with a
 * fixed last argument of 2, then logging success or failure by result type and returning the
 * result unchanged. Each message is built lazily inside the logger lambda by a private helper and
 * prefixed with the caller's logTag in brackets.
 */
package audioupload

import android.net.Uri
import app.log2.Logger
import app.upload2.VideoUploadHelper

/**
 * 音频上传工具类。
 *
 * 日志以传入的 logTag 为前缀；
 * 底层委托给 [VideoUploadHelper.upload] 执行实际上传，并固定传入 2 作为最后一个参数。
 */
object AudioUploader {

    const val TAG = "AudioUploader"

    /**
     * 音频上传。
     *
     * @param localUri 文件 URI
     * @param durationMs 时长
     * @param fileScene 上传场景
     * @param logTag 日志前缀，默认空串
     * @return [VideoUploadHelper.UploadResult]
     */
    suspend fun upload(
        localUri: Uri,
        durationMs: Long,
        fileScene: Int,
        logTag: String = "",
    ): VideoUploadHelper.UploadResult {
        Logger.logInfo(TAG) {
            buildStartLog(logTag, localUri, durationMs, fileScene)
        }
        // No try/catch surrounds this call, so anything it throws reaches the caller and no
        // outcome line is logged.
        val result = VideoUploadHelper.upload(localUri, durationMs, fileScene, 2)
        // A Failed result is logged at error level but not thrown; the caller receives it and must
        // check the type itself.
        when (result) {
            is VideoUploadHelper.UploadResult.Success -> Logger.logInfo(TAG) {
                buildSuccessLog(logTag, result)
            }
            is VideoUploadHelper.UploadResult.Failed -> Logger.logError(TAG) {
                buildFailureLog(logTag, result)
            }
        }
        return result
    }

    // ==================== 日志辅助方法 ====================

    private fun buildStartLog(logTag: String, uri: Uri, durationMs: Long, scene: Int): String =
        "[$logTag] upload start: uri=$uri, durationMs=$durationMs, scene=$scene"

    private fun buildSuccessLog(
        logTag: String,
        result: VideoUploadHelper.UploadResult.Success,
    ): String =
        "[$logTag] upload success: fileId=${result.fileId}, ossPath=${result.ossPath}"

    private fun buildFailureLog(
        logTag: String,
        result: VideoUploadHelper.UploadResult.Failed,
    ): String =
        "[$logTag] upload failed: ${result.errMsg}"
}
