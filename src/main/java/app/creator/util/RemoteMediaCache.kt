/*
 * Downloads a remote media URL once into a size-capped file under the app cache directory and
 * returns that same file on later calls. cacheFileName maps a URL to a fixed name built from its
 * SHA-256 hex digest and a checked extension, so a given URL always resolves to the same path.
 * download runs on the IO dispatcher and reuses a non-empty existing file. Otherwise it streams
 * the response through copyWithLimit into a temp file, compares the byte count with Content-Length
 * and renames the temp file into place. Any Exception along the way is logged and turned into a
 * null result.
 */
package app.creator.util

import android.content.Context
import app.log2.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetworkManager
import okhttp3.Request
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest

internal object RemoteMediaCache {

    private const val TAG = "RemoteMediaCache"
    private const val CACHE_DIR_NAME = "trim_cache"
    /**
     * 256 × 1024 × 1024 = 268,435,456 bytes; this is the default per-file limit and also the
     * fallback when a caller passes a maxSize of zero or less.
     */
    private const val MAX_SIZE_BYTES: Long = 256L * 1024 * 1024  // 256MB
    // 扩展名只保留 1-10 位字母数字，例如 aac，防止出现后缀过长的情况
    private val EXTENSION_REGEX = Regex("[a-zA-Z0-9]{1,10}")

    /**
     * 流式复制：边读边写，超过 [maxSize] 抛出 IllegalStateException。
     * 供 [download] 使用。
     */
    private fun copyWithLimit(input: InputStream, output: OutputStream, maxSize: Long) {
        val buf = ByteArray(8192)
        var total = 0L
        while (true) {
            val n = input.read(buf)
            if (n < 0) break
            // The total is checked before the chunk is written, so output never exceeds maxSize.
            // For example, with maxSize 10000 and two 8192-byte reads, the second read brings the
            // total to 16384 and throws, leaving 8192 bytes written; download's catch turns this
            // into null.
            total += n
            if (total > maxSize) throw IllegalStateException("file exceeds $maxSize bytes")
            output.write(buf, 0, n)
        }
    }

    /**
     * Used when building log messages, so query strings and fragments are never written to the
     * log.
     */
    private fun String.stripQueryAndFragment(): String =
        substringBefore('?').substringBefore('#')

    /**
     * 根据 url 生成稳定的 cache file name：SHA-256 摘要 + URL 后缀（默认 mp4）。
     */
    fun cacheFileName(url: String): String {
        val ext = url
            .substringBefore('?')
            .substringBefore('#')
            .substringAfterLast('/')
            .substringAfterLast('.', "")
            .takeIf { it.matches(EXTENSION_REGEX) }
            ?: "mp4"
        // The hash covers the full URL, query included, so URLs that differ only in their query
        // get different files. Masking with 0xff keeps negative bytes to two hex digits, giving 64
        // characters for the 32-byte digest.
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(url.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
        // The result looks like "asset_" + 64 hex characters + ".mp4".
        return "asset_$digest.$ext"
    }

    /**
     * 下载远端媒体到本地缓存目录，已存在则直接复用。
     *
     * @param context Application context（用于获取 cacheDir）
     * @param url 远端媒体 url
     * @param maxSize 单文件最大字节数（默认 [MAX_SIZE_BYTES]）
     * @return 缓存文件 [File]；下载失败时返回 null
     */
    suspend fun download(context: Context, url: String, maxSize: Long = MAX_SIZE_BYTES): File? {
        // return@withContext leaves this whole block with the given value, including from inside
        // the response's use block below.
        return withContext(Dispatchers.IO) {
            try {
                val cacheDir = File(context.cacheDir, CACHE_DIR_NAME)
                if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                    Logger.warn(TAG) { "download failed: cannot create cache directory" }
                    return@withContext null
                }
                val fileName = cacheFileName(url)
                val cacheFile = File(cacheDir, fileName)
                // Any non-empty file is treated as complete, because bytes reach this name only
                // through the rename below after the size checks.
                if (cacheFile.exists() && cacheFile.length() > 0L) {
                    Logger.info(TAG) { "cache hit: ${cacheFile.absolutePath}, size=${cacheFile.length()}" }
                    return@withContext cacheFile
                }
                // 清除已存在但为空的缓存文件，以便重新下载
                if (cacheFile.exists()) {
                    cacheFile.delete()
                }

                val client = NetworkManager.createDefaultClient()
                // Request.Builder defaults to GET.
                val request = Request.Builder().url(url).build()
                // 写到同目录临时文件，完成后 rename 为缓存文件
                val tmpFile = File.createTempFile("$fileName.", ".tmp", cacheDir)
                // A maxSize of 0 or less falls back to 256 MB.
                val limit = maxSize.takeIf { it > 0 } ?: MAX_SIZE_BYTES
                try {
                    val contentLength = client.newCall(request).execute().use { response ->
                        if (!response.isSuccessful) {
                            Logger.warn(TAG) { "download failed: HTTP ${response.code}, url=${url.stripQueryAndFragment()}" }
                            return@withContext null
                        }
                        val body = response.body ?: run {
                            Logger.warn(TAG) { "download failed: empty body, url=${url.stripQueryAndFragment()}" }
                            return@withContext null
                        }
                        // contentLength() is -1 when the length is unknown, so this pre-check
                        // rejects only bodies that declare an oversized length; copyWithLimit
                        // enforces the cap while streaming.
                        val bodyLength = body.contentLength()
                        if (bodyLength > limit) {
                            Logger.warn(TAG) {
                                "download failed: file too large, size=$bodyLength, limit=$limit"
                            }
                            return@withContext null
                        }
                        body.byteStream().use { input ->
                            tmpFile.outputStream().use { output ->
                                copyWithLimit(input, output, limit)
                            }
                        }
                        // This value becomes contentLength outside the use block; the response is
                        // closed on every exit path.
                        bodyLength
                    }
                    // contentLength > 0 时校验实际字节数
                    if (contentLength > 0 && tmpFile.length() != contentLength) {
                        // Runs only when a positive length was declared and the bytes on disk
                        // differ from it, e.g. 1,000,000 expected but 999,500 written; an unknown
                        // length (-1) or 0 skips the check.
                        Logger.warn(TAG) {
                            "download size mismatch: url=${url.stripQueryAndFragment()}, " +
                                "tmpSize=${tmpFile.length()}, expectedSize=$contentLength"
                        }
                        return@withContext null
                    }
                    // rename 失败但目标文件已有内容时，直接复用目标文件
                    if (!tmpFile.renameTo(cacheFile) && !(cacheFile.exists() && cacheFile.length() > 0)) {
                        Logger.warn(TAG) { "download failed: rename tmp file failed, path=${tmpFile.absolutePath}" }
                        return@withContext null
                    }
                    Logger.info(TAG) { "download success: ${cacheFile.absolutePath}, size=${cacheFile.length()}, expectedSize=$contentLength" }
                    // After a successful rename the temp path no longer exists, so the delete in
                    // finally has no effect; on every other exit it removes the partial file.
                    cacheFile
                } finally {
                    // 无论成功与否都清理临时文件
                    tmpFile.delete()
                }
            } catch (e: Exception) {
                // Also catches copyWithLimit's size-limit exception and any I/O or network errors.
                Logger.warn(TAG) {
                    "download error: url=${url.stripQueryAndFragment()}, ${e.message}\n${e.stackTraceToString()}"
                }
                null
            }
        }
    }
}
