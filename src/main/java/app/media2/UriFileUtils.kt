package app.media2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import java.io.File
import java.io.OutputStream

/**
 * 获取分享临时文件缓存目录
 * @param context 上下文
 * @return 缓存目录 File 对象
 */
fun getShareCacheDir(context: Context): File {
    // The directory sits under external cache, so the system may clear it. It is created on
    // demand.
    val cacheDir = File(context.externalCacheDir, "share_cache_temp")
    if (!cacheDir.exists()) {
        cacheDir.mkdirs()
    }
    return cacheDir
}

/**
 * 根据 URI 获取文件路径
 * @receiver 内容 URI
 * @param context 上下文
 * @return 文件路径字符串，如果无法获取则返回 null
 */
fun Uri.getFilePathFromUri(context: Context): String? {
    // Only file and content schemes can yield a path. Any other scheme gives null.
    return when (scheme) {
        "file" -> {
            return path
        }

        "content" -> {
            try {
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                context.contentResolver.query(this, projection, null, null, null)
                    ?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val columnIndex =
                                cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                            // Providers that do not expose the DATA column return -1 here, so they
                            // yield null rather than failing.
                            if (columnIndex != -1) {
                                // This return leaves the whole function from inside use, and the
                                // cursor is still closed.
                                return cursor.getString(columnIndex)
                            }
                        }
                    }
            }
            catch (e: Exception) {
            }
            // Query failures are swallowed, so every failure path ends in null.
            return null
        }

        else -> null
    }
}

/**
 * 判断 URI 是否不是 HTTP URI
 * @param uri 要检查的 URI
 * @return true 如果不是 HTTP/HTTPS URI，uri 为 null 时返回 false
 */
fun isNotHttpUri(uri: Uri?): Boolean {
    // Null is neither HTTP nor non-HTTP here: both checks return false for it.
    if (uri == null) return false
    return !isHttpUri(uri)
}


fun isHttpUri(uri: Uri?): Boolean {
    if (uri == null) return false
    // The scheme is lowercased so that "HTTP" and "Https" also match.
    val scheme = uri.scheme?.lowercase()
    return scheme == "http" || scheme == "https"
}


/**
 * 将 URI 内容复制到临时文件
 * @receiver 内容 URI
 * @param context 上下文
 * @param cacheDir 临时文件存放目录
 * @param tempFileName 临时文件名（可选），默认为 "temp_file_" + 时间戳
 * @return 临时文件，如果复制失败则返回 null
 */
fun Uri.copyUriToFile(
    context: Context,
    cacheDir: File,
    tempFileName: String? = null
): File? {
    return when (scheme) {
        "file" -> {
            // A file URI is not copied. The returned File points at the original path.
            val path = path ?: return null
            File(path)
        }

        "content" -> {
            try {
                context.contentResolver.openInputStream(this).use { inputStream ->
                    if (inputStream == null) return null
                    // The nanosecond timestamp keeps default names distinct between calls. A given
                    // tempFileName overwrites any existing file of that name.
                    val fileName = tempFileName ?: "temp_file_${SystemClock.elapsedRealtimeNanos()}"
                    val tempFile = File(cacheDir, fileName)
                    tempFile.outputStream().use { fileOutputStream ->
                        inputStream.copyTo(fileOutputStream)
                    }
                    tempFile
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        else -> null
    }
}

/**
 * 将 URI 内容复制到临时文件
 * @receiver 内容 URI
 * @param context 上下文
 * @param cacheDir 临时文件存放目录
 * @param tempFileName 临时文件名（可选），默认为 "temp_" + 时间戳 + ".jpg"
 * @return file 协议直接返回原 URI，否则返回临时文件的 URI；失败返回 null
 */
fun Uri.copyUriToTempUri(
    context: Context,
    cacheDir: File,
    tempFileName: String? = null
): Uri? {
    return when (scheme) {
        "file" -> this
        "content" -> {
            try {
                // Same flow as copyUriToFile, except the result is returned as a file URI.
                context.contentResolver.openInputStream(this).use { inputStream ->
                    if (inputStream == null) return null
                    // The default name always ends in .jpg, whatever the source content is.
                    val fileName = tempFileName ?: "temp_${SystemClock.elapsedRealtimeNanos()}.jpg"
                    val tempFile = File(cacheDir, fileName)
                    tempFile.outputStream().use { fileOutputStream ->
                        inputStream.copyTo(fileOutputStream)
                    }
                    Uri.fromFile(tempFile)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        else -> null
    }
}

fun File.toUri(): Uri {
    return Uri.fromFile(this)
}

/**
 * 压缩 Bitmap 到 OutputStream
 * @receiver 要压缩的 Bitmap
 * @param outputStream 输出流
 * @param compressFormat 压缩格式，默认为 JPEG
 * @param quality 压缩质量，范围 0-100，默认为 100
 * @return true 如果压缩成功，false 否则
 */
fun Bitmap.compressBitmap(
    outputStream: OutputStream,
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = 100
): Boolean {
    // compress itself returns false on failure. Exceptions are mapped to false as well.
    return try {
        compress(compressFormat, quality, outputStream)
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * 将字节数组写入 OutputStream，写入后关闭输出流
 * @receiver 字节数组
 * @param outputStream 输出流
 * @return true 如果写入成功，false 否则
 */
fun ByteArray.writeBytes(outputStream: OutputStream): Boolean {
    return try {
        // use closes the stream on both success and failure, so the caller must not reuse it.
        outputStream.use {
            it.write(this)
            it.flush()
        }
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
