/*
 * Wraps a content Uri as a ShareImage2 and reads it through the ContentResolver on demand.
 * resolveUri hands back the Uri itself, while the cache, gallery, decode and byte operations each
 * open or copy the source anew. Only Uri.EMPTY counts as empty.
 */
package app.share3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import app.core.getConfig
import app.media2.copyUriToFile
import app.media2.exifFromUri
import app.media2.saveUriToGallery
import java.io.File

/**
 * 基于 Uri 的分享资源。
 *
 * @param localUri 内容 URI
 * @param exif     可选的预提取 EXIF（为 null 时在 [resolveExif] 中从 URI 提取）
 */
class UriResource(
    val localUri: Uri,
    private val exif: ExifInterface? = null,
) : ShareImage2 {

    override val isEmpty: Boolean get() = localUri == Uri.EMPTY

    /**
     * The EXIF given at construction wins. Otherwise EXIF is read from the Uri on every call,
     * unless the config's enabled flag is off.
     */
    fun resolveExif(context: Context): ExifInterface? {
        if (!getConfig().enabled) return null
        return exif ?: exifFromUri(context, localUri)
    }

    override fun resolveUri(context: Context, cacheDir: File): Uri? {
        return if (isEmpty) null else localUri
    }

    override fun toCacheFile(context: Context, cacheDir: File): File? {
        if (isEmpty) return null
        return localUri.copyUriToFile(context, cacheDir)
    }

    /**
     * The format argument is not used here. The source is saved to the gallery as it is, together
     * with the resolved EXIF.
     */
    override fun toCompressedUri(context: Context, format: Bitmap.CompressFormat): Uri? {
        if (isEmpty) return null
        val resolvedExif = resolveExif(context)
        return localUri.saveUriToGallery(context, null, resolvedExif)
    }

    override fun decodeBitmap(context: Context): Bitmap? {
        if (isEmpty) return null
        return try {
            // openInputStream may return null, which gives null. use closes the stream, and
            // failures to open or decode also become null.
            context.contentResolver.openInputStream(localUri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }

    override fun readBytes(context: Context): ByteArray? {
        if (isEmpty) return null
        return try {
            // Reads the whole stream into memory at once, and any failure to open or read gives
            // null.
            context.contentResolver.openInputStream(localUri)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
    }
}
