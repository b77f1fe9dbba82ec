/*
 * Downloads, verifies and extracts one offline bundle as a Runnable, and reports the outcome
 * through a listener. run() calls downloadBundleFile, prepareRuntimeDirectory and unzipBundle in
 * that order. Each step throws on failure, which stops the sequence and marks the task Failed.
 * Downloading first reuses an existing zip whose MD5 matches. Otherwise it tries a binary patch
 * against the current bundle's zip, and falls back to a full download when patching cannot be done
 * or fails. The private errorCode field is state shared by the steps: failing steps set it and
 * notifyResult passes it to the listener, while results and exceptions go out as analytics events
 * on the IO dispatcher.
 */
package kama.offline

import android.os.SystemClock
import app.base.getEventSender
import app.base.getIoDispatcher
import app.base.getLogger
import app.bundle.BundleManager
import app.bundle.KamaFlags
import app.bundle.PatchError
import app.offline.DownloadReport
import app.offline.PelreLorInfo
import app.offline.computeFileMd5
import app.offline.getBundleFile
import app.offline.getBundleVersionDir
import app.offline.getBundleZipFile
import app.offline.getPatchZipFile
import app.offline.verifyDownloadedBundle
import app.offline.verifyMd5
import app.identity.JsonUtils
import com.smart.library.util.bspatch.BSPatchUtil
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * 单个离线包的更新任务：
 *
 * downloadBundleFile（增量或全量下载） -> prepareRuntimeDirectory -> unzipBundle
 *
 * 任一步骤失败即终止，并通过 listener 通知结果。
 */
class BundleUpdateTask(
    private val currentBundleInfo: PelreLorInfo?,
    val bundleInfo: PelreLorInfo
) : Runnable {

    /**
     * Called once per run with the target bundle info, whether every step succeeded, and the
     * errorCode left by the failing step. It runs on whatever thread executes run(). When it is
     * null the result is visible only through state.
     */
    var listener: ((result: PelreLorInfo, success: Boolean, errorCode: Int) -> Unit)? = null

    enum class TaskState {
        Pending,
        Running,
        Success,
        Failed
    }

    /**
     * Volatile so that threads other than the one running run() see the changes Pending -> Running
     * -> Success or Failed.
     */
    @Volatile
    var state = TaskState.Pending

    /**
     * Failure paths set this before they throw. The full-download catch blocks copy the
     * exception's code (99 for unexpected errors), prepareRuntimeDirectory uses 15 and unzipBundle
     * uses 3. Patch failures never set it, because they fall back to a full download. It stays 0
     * on success.
     */
    private var errorCode = 0

    /**
     * Returns true only when a zip for the target version already exists and its MD5 matches,
     * which lets downloadBundleFile skip the network. A zip that does not match is deleted so that
     * a later download writes a fresh file. Any exception thrown by the check counts as not
     * verified.
     */
    private fun verifyDownloadedFile(): Boolean {
        val zipFile = bundleInfo.getBundleZipFile()
        if (!zipFile.exists()) {
            return false
        }
        return try {
            if (!bundleInfo.verifyMd5(zipFile)) {
                getLogger().e(TAG, "downloadKamaFile: md5 check failed. $bundleInfo")
                JsonUtils.tryOrNull {
                    zipFile.delete()
                }
                return false
            }
            getLogger().d(TAG, "BundleUpdateTask zip Downloaded. bundleName:${bundleInfo.bundleName}")
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A KamaUpdateException is passed through unchanged, so its code and reject reason survive.
     * Anything else is wrapped with error code 99 and the original throwable as cause.
     */
    private fun toBundleException(error: Throwable): KamaUpdateException {
        return if (error is KamaUpdateException) {
            error
        } else {
            KamaUpdateException(
                errorCode = 99,
                errorMessage = error.message ?: "",
                cause = error
            )
        }
    }

    /**
     * Either download path reports failure by returning null rather than throwing, so this is the
     * single place that turns a failed download into an exception.
     */
    private fun downloadBundleFile() {
        val targetFile: File? = when {
            verifyDownloadedFile() -> {
                bundleInfo.getBundleZipFile()
            }

            else -> {
                // Uses plain let rather than ?.let, so a null currentBundleInfo still reaches the
                // lambda and takes the full-download branch with CURRENT_BUNDLE_INFO_NULL.
                currentBundleInfo?.getBundleZipFile()
                    .let { currentZipFile ->
                        if (currentZipFile != null && currentZipFile.exists()) {
                            downloadPatchBundle(currentZipFile)
                        } else {
                            downloadFullBundle(PatchError.CURRENT_BUNDLE_INFO_NULL)
                        }
                    }
            }
        }
        // Throwing here makes run() stop before it clears the runtime directory, and the task then
        // reports failure.
        targetFile ?: run {
            getLogger().e(TAG, "downloadBundleFile failed bundleName:${bundleInfo.bundleName}")
            throw IllegalStateException("download file failed!")
        }
    }

    /**
     * 下载完整离线包，失败时上报异常并返回 null
     */
    private fun downloadFullBundle(rejectReason: PatchError): File? {
        getLogger().d(
            TAG, "BundleUpdateTask downloadFullBundle. bundleName:${bundleInfo.bundleName} reject:${rejectReason}"
        )
        // Captured before the request so that the duration and the pending time since
        // lastFetchTime are measured from the same instant. A lastFetchTime of 0 or less gives a
        // pending duration of 0.
        val downloadStartTime = SystemClock.elapsedRealtime()
        val report = DownloadReport(2).also { it ->
            it.usePatch = false
            it.patchRejectionReason = rejectReason.message
            it.downloadUrl = bundleInfo.bundleUrl ?: ""
            it.downloadPendingDuration = with(PelreLorManager) {
                if (lastFetchTime > 0) downloadStartTime - lastFetchTime else 0L
            }
        }
        try {
            val zipFile = bundleInfo.getBundleZipFile()
            // A null at any link of the chain (the manager, its currentBundleInfo or the response)
            // becomes error code 1, with the URL attached.
            val resp = BundleManager.Companion.getBundleManager()?.let { bundleManager ->
                bundleManager.currentBundleInfo?.downloadBundle(bundleInfo.bundleUrl ?: return null)
            } ?: run {
                getLogger().e(TAG, "downloadKamaFile: resp is null")
                KamaUpdateException(
                    errorCode = 1, errorMessage = "downloadKamaFile: resp is null",
                ).apply {
                    diagnosticInfo.put("bundle_url", bundleInfo.bundleUrl)
                }.let { throw it }
            }
            (zipFile.parentFile ?: run {
                getLogger().e(TAG, "downloadKamaFile: zip dir is null")
                KamaUpdateException(
                    errorCode = 6, errorMessage = "parent dir null"
                ).apply {
                    diagnosticInfo.put("bundle_url", bundleInfo.bundleUrl)
                }.let { throw it }
            }).takeUnless { parentFile ->
                parentFile.exists()
            }?.takeUnless { parentFile ->
                parentFile.mkdirs()
            }?.let { parentFile ->
                KamaUpdateException(
                    errorCode = 12, errorMessage = "parent file mkdirs fail"
                ).apply {
                    diagnosticInfo.put("bundle_url", bundleInfo.bundleUrl)
                    diagnosticInfo.put("parent_dir_path", parentFile.absolutePath)
                }.let { throw it }
            }
            // Streams the response body straight into the zip, overwriting any earlier content.
            // use closes the output stream even when the copy throws.
            zipFile.outputStream().use { outputStream ->
                resp.byteStream().copyTo(outputStream)
            }
            if (!zipFile.exists()) {
                KamaUpdateException(
                    errorCode = 8, errorMessage = "zip file not exist"
                ).apply {
                    diagnosticInfo.put("bundle_url", bundleInfo.bundleUrl)
                    diagnosticInfo.put("zip_file_path", zipFile.absolutePath)
                }.let { throw it }
            }
            // An exception from the MD5 check is kept as the cause of the code 2 exception,
            // instead of escaping to the generic catch as code 99.
            var md5Exception: Exception? = null
            val md5Matched = try {
                bundleInfo.verifyMd5(zipFile)
            } catch (e: Exception) {
                md5Exception = e
                false
            }

            if (!md5Matched) {
                getLogger().e(TAG, "downloadKamaFile: md5 check failed. $bundleInfo")
                // The existence status is read before the delete, so the diagnostics describe the
                // file as it was downloaded.
                val zipFileStatus = zipFile.exists().toJsonString()
                zipFile.delete()
                KamaUpdateException(
                    errorCode = 2, errorMessage = "md5 not match", cause = md5Exception
                ).apply {
                    diagnosticInfo.put("bundle_url", bundleInfo.bundleUrl)
                    diagnosticInfo.put("zip_file_path", zipFile.absolutePath)
                    diagnosticInfo.put("zip_file_status", zipFileStatus)
                }.let { throw it }
            }
            // Prefers the declared content length and falls back to the file size when the length
            // is unknown (-1) or 0. If reading either one throws, the result is null, which
            // notNegativeOrElse turns into 0.
            val size = JsonUtils.tryOrNull {
                when {
                    resp.contentLength() > 0 -> resp.contentLength()
                    else -> zipFile.length()
                }
            }

            report.errorCode = 0
            report.duration = SystemClock.elapsedRealtime() - downloadStartTime
            report.bundleSize = size.notNegativeOrElse(0L)
            sendReport(bundleInfo, report)

            return zipFile
        } catch (error: KamaUpdateException) {
            report.errorCode = error.errorCode
            report.errorMessage = error.message
            errorCode = error.errorCode
            sendReport(bundleInfo, report)
            with(error) {
                diagnosticInfo.put("phase", 2)
            }
            error.reportKamaException()
            return null
        } catch (error: Throwable) {
            report.errorCode = 99
            report.errorMessage = error.message ?: ""
            errorCode = 99
            sendReport(bundleInfo, report, error)
            return with(error) {
                toBundleException(this)
            }.apply {
                diagnosticInfo.put("phase", 2)
            }.reportKamaException().let {
                null
            }
        }
    }

    /**
     * Rebuilds the target zip by downloading a patch, applying it to baseBundleFile and checking
     * the result against the target MD5. Every failure throws a KamaUpdateException that carries a
     * PatchError reason. The final catch reports it and falls back to downloadFullBundle, so the
     * caller only ever gets a verified file or null.
     */
    private fun downloadPatchBundle(baseBundleFile: File): File? {
        try {
            getLogger().d(TAG, "BundleUpdateTask downloadPatchBundle. bundleName:${bundleInfo.bundleName}")
            val downloadStartTime = SystemClock.elapsedRealtime()
            // With no patch URL, the base zip is deleted before throwing. The fallback then
            // downloads the full bundle with PATCH_URL_NULL as the reason.
            if (bundleInfo.patchUrl.isNullOrEmpty()) {
                try {
                    baseBundleFile.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                throw KamaUpdateException(
                    10, "bundleInfo without patchUrl", PatchError.PATCH_URL_NULL
                )
            }
            // The base must pass verifyDownloadedBundle, because a binary patch only reproduces
            // the target when it is applied to the exact base it was built from.
            if (currentBundleInfo == null || !currentBundleInfo.verifyDownloadedBundle()) {
                throw KamaUpdateException(
                    5, "base file file not available", PatchError.CURRENT_BUNDLE_FILE_NULL
                )
            }
            getLogger().i(TAG, "patchBundle: ${bundleInfo.bundleName}, ${bundleInfo.patchUrl}")

            //准备patch文件，需要为新版本(即空版本)的离线包文件路径
            val newZipFile: File = bundleInfo.getBundleZipFile()
            //准备patch文件，需要为patch文件的路径
            val patchFile: File = bundleInfo.getPatchZipFile()

            //request patch file
            var resp: ResponseBody? = null
            val bundleManager = BundleManager.Companion.getBundleManager()
            // A null at any link of the chain leaves resp null, and that is rejected below as code
            // 1 with PATCH_DOWNLOAD_FAILED.
            resp = bundleManager?.let { bundleManager ->
                bundleManager.currentBundleInfo?.downloadBundle(bundleInfo.patchUrl)
            }
            if (resp == null) {
                KamaUpdateException(
                    1, "download with null response", PatchError.PATCH_DOWNLOAD_FAILED
                ).apply {
                    diagnosticInfo.put("patch_url", bundleInfo.patchUrl)
                }.let { throw it }
            }
            val patchFileParentFile: File? = patchFile.parentFile
            if (patchFileParentFile == null) {
                JsonUtils.tryOrNull {
                    baseBundleFile.delete()
                }
                KamaUpdateException(
                    11, PatchError.PATCH_PARENT_DIR_NULL.message, PatchError.PATCH_PARENT_DIR_NULL
                ).apply {
                    diagnosticInfo.put("patch_file_path", patchFile.absolutePath)
                    diagnosticInfo.put("patch_url", bundleInfo.patchUrl)
                }.let {
                    throw it
                }
            }
            // Code 12 is thrown only when the directory is missing and mkdirs fails. An existing
            // directory passes this check.
            if (!patchFileParentFile.exists() && !patchFileParentFile.mkdirs()) {
                KamaUpdateException(
                    12, "patch parent dir create failed", PatchError.PATCH_PARENT_DIR_NULL
                ).apply {
                    diagnosticInfo.put("patch_parent_file_path", patchFileParentFile.absolutePath)
                    diagnosticInfo.put("patch_url", bundleInfo.patchUrl)
                }.let {
                    throw it
                }
            }
            // A failed copy is wrapped as code 13, so the fallback reports
            // PATCH_COPY_RESPONSE_FAIL instead of the generic PATCH_FAILED.
            try {
                patchFile.outputStream().use { outputStream ->
                    resp.byteStream().copyTo(outputStream) // 直接使用 resp 写入文件
                }
            } catch (e: Throwable) {
                KamaUpdateException(
                    13, PatchError.PATCH_COPY_RESPONSE_FAIL.message, PatchError.PATCH_COPY_RESPONSE_FAIL, e
                ).apply {
                    diagnosticInfo.put("patch_url", bundleInfo.patchUrl)
                }.let {
                    throw it
                }
            }
            // Both inputs are checked just before patching because bspatch opens them by path. If
            // either is missing, the code is 7.
            if (!baseBundleFile.exists() || !patchFile.exists()) {
                KamaUpdateException(
                    7, "base file or patch file not exist", PatchError.PATCH_FAILED
                ).apply {
                    diagnosticInfo.put("base_file_status", baseBundleFile.exists().toJsonString())
                    diagnosticInfo.put("base_file_path", baseBundleFile.absolutePath)
                    diagnosticInfo.put("patch_file_status", patchFile.exists().toJsonString())
                    diagnosticInfo.put("patch_file_path", patchFile.absolutePath)
                    diagnosticInfo.put("patch_url", bundleInfo.patchUrl)
                }.let {
                    throw it
                }
            }
            //执行BSPatch, 结果写入到 新版本(即空版本)的离线包文件中
            val patchResult = BSPatchUtil.bspatch(
                baseBundleFile.absolutePath, newZipFile.absolutePath, patchFile.absolutePath
            )
            getLogger().d(TAG, "patchResult:$patchResult patchBundle:${bundleInfo.bundleName}")
            // bspatch takes the base path, the output path and the patch path in that order, and 0
            // means success. Any other result becomes code 14, with the file states and the patch
            // size attached.
            if (patchResult != 0) {
                KamaUpdateException(
                    14, "bspatch failed code:$patchResult", PatchError.BSPATCH_FAILED
                ).apply {
                    diagnosticInfo.put("base_file_status", baseBundleFile.exists().toJsonString())
                    diagnosticInfo.put("base_file_path", baseBundleFile.absolutePath)
                    diagnosticInfo.put("patch_file_status", patchFile.exists().toJsonString())
                    diagnosticInfo.put("patch_file_path", patchFile.absolutePath)
                    diagnosticInfo.put("patch_file_size", JsonUtils.tryOrNull {
                        patchFile.length()
                    } ?: 0L)
                    diagnosticInfo.put("patch_url", bundleInfo.patchUrl)
                }.let {
                    throw it
                }
            }
            // patch是否成功
            var md5Exception: Exception? = null
            // Matching the target MD5 is the only proof that the patched zip is correct. On a
            // mismatch both the output and the patch are deleted, so the fallback full download
            // starts with no zip present.
            val patchSuccess: Boolean = try {
                bundleInfo.verifyMd5(newZipFile)
            } catch (e: Exception) {
                md5Exception = e
                false
            }
            if (!patchSuccess) {
                JsonUtils.tryOrNull {
                    newZipFile.delete()
                    patchFile.delete()
                }
                KamaUpdateException(
                    2, PatchError.PATCH_MD5_FAILED.message, PatchError.PATCH_MD5_FAILED, md5Exception
                ).apply {
                    diagnosticInfo.put("target_file_path", newZipFile.absolutePath)
                    diagnosticInfo.put("target_file_status", newZipFile.exists().toJsonString())
                    diagnosticInfo.put("base_bundle_info_str", currentBundleInfo.toJsonString())
                    diagnosticInfo.put("base_bundle_file_md5", currentBundleInfo.computeFileMd5(baseBundleFile))
                    diagnosticInfo.put("base_bundle_file_size", JsonUtils.tryOrNull { baseBundleFile.length() } ?: 0L)
                    diagnosticInfo.put("base_bundle_file_path", baseBundleFile.absolutePath)
                    diagnosticInfo.put("new_bundle_info_str", bundleInfo.toJsonString())
                    diagnosticInfo.put("target_bundle_file_md5", bundleInfo.computeFileMd5(newZipFile))
                    diagnosticInfo.put("target_bundle_file_size", JsonUtils.tryOrNull { newZipFile.length() } ?: 0L)
                    diagnosticInfo.put("patch_url", bundleInfo.patchUrl)
                }.let {
                    throw it
                }
            }
            // The size must be read before the patch file is deleted below, because File.length()
            // returns 0 for a missing file.
            val size = JsonUtils.tryOrNull { if (resp.contentLength() > 0) resp.contentLength() else patchFile.length() }
            //patch成功, 即使删除不成功也无所谓
            JsonUtils.tryOrNull {
                // Once the patch is verified, the base and patch files are no longer needed.
                // tryOrNull keeps a failed delete from turning this success into a failure.
                baseBundleFile.delete()
                patchFile.delete()
            }

            getLogger().d(TAG, "patch bundle ${bundleInfo.bundleName} patch succeed")

            // A success report is sent only here. A patch failure is reported through
            // reportKamaException and then through the fallback's own download report.
            DownloadReport(1).also { report ->
                report.usePatch = true
                report.errorCode = 0
                report.duration = SystemClock.elapsedRealtime() - downloadStartTime
                report.downloadUrl = bundleInfo.patchUrl

                report.downloadPendingDuration = with(PelreLorManager) {
                    if (lastFetchTime > 0) downloadStartTime - lastFetchTime else 0L
                }
                report.bundleSize = size.notNegativeOrElse(0L)

                sendReport(bundleInfo, report)
            }

            return newZipFile
        } catch (error: Exception) {
            // Catches every Exception from the steps above, including network errors, which
            // toBundleException maps to code 99. The exception is tagged phase 1. When the
            // exception is not a KamaUpdateException or carries no reject reason, the fallback
            // uses PATCH_FAILED.
            val bundleException = toBundleException(error)
            getLogger().e(TAG, "patchBundle failed. code:${bundleException.errorCode} reject:${bundleException.rejectInfo}")
            bundleException.apply {
                diagnosticInfo.put("phase", 1)
            }.reportKamaException()

            return downloadFullBundle(
                rejectReason = (error as? KamaUpdateException)?.rejectInfo ?: PatchError.PATCH_FAILED
            )
        }
    }

    /**
     * The final state is written before the listener is called, so a listener that reads state
     * sees Success or Failed.
     */
    private fun notifyResult(success: Boolean) {
        state = if (success) TaskState.Success else TaskState.Failed
        listener?.invoke(bundleInfo, success, errorCode)
    }

    /**
     * Deletes any existing version directory and recreates it, so files left by an earlier
     * extraction cannot mix with the new bundle. It must run after the zip is in place and before
     * unzipBundle. A failure records code 15 and rethrows to stop run().
     */
    private fun prepareRuntimeDirectory() {
        try {
            getLogger().d(TAG, "BundleUpdateTask prepareRuntimeDirectory. bundleName:${bundleInfo.bundleName}")
            val dir = bundleInfo.getBundleVersionDir()
            if (dir.exists()) {
                getLogger().i(TAG, "downloadKamaFile: remove dirty files $dir")
                dir.deleteRecursively()
            }
            dir.mkdirs()
        } catch (e: Exception) {
            getLogger().e(TAG, "downloadKamaFile: ${e.message}")
            errorCode = 15
            throw IllegalStateException("prepareRuntimeDirectory error", e)
        }
    }

    /**
     * Launches a new coroutine on the IO dispatcher so the caller carries on at once. Inside it, a
     * snapshot of the configured bundles is added to diagnosticInfo. The diagnostic entries are
     * copied after error_msg and error_code, so a diagnostic key with either name would replace
     * those values in the kama_manager_exception event.
     */
    private fun KamaUpdateException.reportKamaException() {
        CoroutineScope(getIoDispatcher()).launch {
            this@reportKamaException.diagnosticInfo.put(
                "bundle_config_map",
                JsonUtils.tryOrNull {
                    PelreLorManager.getBundles().toJsonString()
                }
            )
            with(getEventSender()) {
                mutableMapOf<String, Any?>(
                    "error_msg" to this@reportKamaException.errorMessage,
                    "error_code" to this@reportKamaException.errorCode
                ).also { map ->
                    map.putAll(this@reportKamaException.diagnosticInfo)
                    map.packKamaBundleStatus()
                }.let { properties ->
                    trackEvent("kama_manager_exception", properties)
                }
            }
        }
    }

    /**
     * Any extraction failure is recorded as code 3 and rethrown, so run() reports failure.
     */
    private fun unzipBundle() {
        try {
            unzipFiles(bundleInfo)
        } catch (e: Exception) {
            getLogger().e(TAG, "downloadKamaFile: ${e.message}")
            errorCode = 3
            throw IllegalStateException("unzipBundle error", e)
        }
    }

    /**
     * Reads the zip one entry at a time. Each name is mapped through getBundleFile and rejected if
     * it resolves outside the version directory. Directory entries are created, and file entries
     * get their parent directories before their bytes are written.
     */
    private fun unzipFiles(info: PelreLorInfo) {
        val baseDir = info.getBundleVersionDir()
        ZipInputStream(FileInputStream(info.getBundleZipFile())).use { zipStream ->
            var zipEntry = zipStream.nextEntry
            while (zipEntry != null) {
                val filename = zipEntry.name
                val f = info.getBundleFile(filename)
                if (!f.isInsideDir(baseDir)) {
                    throw IllegalStateException("zip entry outside bundle dir: $filename")
                }
                getLogger().i(TAG, "unzipBundleInfo: ${zipEntry.name}, ${f.absolutePath}")
                if (zipEntry.isDirectory) {
                    f.mkdirs()
                } else {
                    f.parentFile?.mkdirs()
                    // copyTo on a ZipInputStream stops at the end of the current entry, so each
                    // file receives only its own data.
                    f.outputStream().use { outStream ->
                        zipStream.copyTo(outStream)
                    }
                }
                // closeEntry skips any unread bytes of the entry before nextEntry moves on.
                zipStream.closeEntry()
                zipEntry = zipStream.nextEntry
            }
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. With base /b/1,
     * a target at /b/1/x passes and /b/x is rejected. /b/10/x is also rejected, because the prefix
     * includes the trailing separator.
     */
    private fun File.isInsideDir(dir: File): Boolean {
        val basePath = dir.canonicalFile.path
        val targetPath = canonicalFile.path
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }

    /**
     * Runs the three steps on the calling thread. The first Exception ends the run with
     * notifyResult(false) and whatever errorCode the failing step set. Otherwise the run ends with
     * notifyResult(true).
     */
    override fun run() {
        state = TaskState.Running
        getLogger().d(TAG, "BundleUpdateTask run. bundleName:${bundleInfo.bundleName}")
        try {
            downloadBundleFile()
            prepareRuntimeDirectory()
            unzipBundle()
        } catch (e: Exception) {
            notifyResult(false)
            return
        }
        notifyResult(true)
    }

    companion object {
        const val TAG = "BundleUpdateTask"

        /**
         * Builds the kama_download_result properties on the IO dispatcher. When error is non-null,
         * the same map is also sent with reportError. local_version comes from the configured
         * bundle with the same name, or 0 if there is none. The zip and patch statuses are 1 when
         * the file exists at send time and 2 otherwise.
         */
        fun sendReport(bundleInfo: PelreLorInfo, report: DownloadReport, error: Throwable? = null) {
            CoroutineScope(getIoDispatcher()).launch {
                val timestamp = System.currentTimeMillis()
                val bundleMap = PelreLorManager.getBundles()
                val props = mutableMapOf<String, Any?>(
                    "error_code" to report.errorCode, "error_msg" to report.errorMessage?.take(100).orEmpty(),
                    "use_patch" to (if (report.usePatch) 1 else 0),
                    "patch_rejection_reason" to report.patchRejectionReason.orEmpty(),
                    "local_version" to (bundleMap[bundleInfo.bundleName]?.bundleVersion ?: 0),
                    "bundle_size" to report.bundleSize,
                    "phase" to report.phase,
                    "bundle_name" to bundleInfo.bundleName,
                    "version" to bundleInfo.bundleVersion,
                    "has_update_config" to KamaFlags.hasUpdateConfig
                ).let { baseProps ->
                    LinkedHashMap<String, Any?>().apply {
                        // LinkedHashMap keeps the base keys in insertion order, with the extra
                        // keys following them.
                        putAll(baseProps)
                        put("error_msg", report.errorMessage ?: "")
                        put("duration", report.duration)
                        put("download_url", report.downloadUrl ?: "")
                        put("download_pending_duration", report.downloadPendingDuration)
                        put("zip_file_status", if (bundleInfo.getBundleZipFile().exists()) 1 else 2)
                        put("patch_file_status", if (bundleInfo.getPatchZipFile().exists()) 1 else 2)
                    }
                }
                getEventSender().trackEvent("kama_download_result", props.packKamaBundleStatus().packBundleInfo(bundleInfo))
                error?.let {
                    getEventSender().reportError(it, props)
                }
            }
        }
    }
}

/**
 * Serializes any value, including null, through JsonUtils.toJson. It is used for booleans and
 * bundle info in the diagnostics.
 */
private fun Any?.toJsonString(): String = JsonUtils.toJson(this)

/**
 * A null or negative value becomes the default, for example null -> 0 and -1 -> 0, while 2048
 * stays 2048.
 */
private fun Long?.notNegativeOrElse(default: Long): Long = if (this != null && this >= 0) this else default
