/*
 * Wraps an in-memory image, either a decoded Bitmap or raw encoded bytes, as a ShareImage2 that
 * can be written to a cache file, saved to the gallery, decoded or read back as bytes. When both
 * sources are set, bitmap wins everywhere except readBytes, where bytes win. EXIF is resolved on
 * each call through resolveExif and passed to the cache and gallery save helpers.
 */
package app.share3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import app.core.getConfig
import app.media2.toUri
import app.media2.drawableToBytes
import app.media2.exifFromBytes
import app.media2.saveBitmapToCache
import app.media2.saveBitmapToGallery
import app.media2.saveBytesToCache
import app.media2.saveBytesToGallery
import java.io.File

/**
 * 基于 [Bitmap] 或 [ByteArray] 的分享资源。
 *
 * @param bitmap  位图（优先于 [bytes]）
 * @param bytes   字节数组
 * @param exif    可选的预提取 EXIF（为 null 时在 [resolveExif] 中从 [bytes] 提取）
 */
class BitmapResource(
    val bitmap: Bitmap? = null,
    val bytes: ByteArray? = null,
    private val exif: ExifInterface? = null,
) : ShareImage2 {

    /**
     * Empty only when neither source is set, so a zero-length byte array or a recycled bitmap
     * still counts as non-empty, and the methods below check those cases themselves.
     */
    override val isEmpty: Boolean get() = bitmap == null && bytes == null

    /**
     * Returns null whenever the config's enabled flag is off. Otherwise the EXIF given at
     * construction wins, and only when it is null is EXIF extracted from bytes, so a bitmap-only
     * resource without a supplied EXIF gives null.
     */
    fun resolveExif(context: Context): ExifInterface? {
        if (!getConfig().enabled) return null
        return exif ?: bytes?.let { exifFromBytes(it) }
    }

    override fun resolveUri(context: Context, cacheDir: File): Uri? {
        val file = toCacheFile(context, cacheDir) ?: return null
        return file.toUri()
    }

    override fun toCacheFile(context: Context, cacheDir: File): File? {
        if (isEmpty) return null
        val resolvedExif = resolveExif(context)
        return when {
            bitmap != null -> bitmap.saveBitmapToCache(context, cacheDir, resolvedExif)
            bytes != null -> bytes.saveBytesToCache(context, cacheDir, resolvedExif)
            else -> null
        }
    }

    /**
     * The format argument and the fixed quality of 75 apply only to the bitmap path, while bytes
     * are saved as they are. A recycled bitmap or a zero-length array gives null without falling
     * back to the other source.
     */
    override fun toCompressedUri(context: Context, format: Bitmap.CompressFormat): Uri? {
        val resolvedExif = resolveExif(context)
        return when {
            bitmap != null -> if (!bitmap.isRecycled) {
                bitmap.saveBitmapToGallery(context, format, null, 75, resolvedExif)
            } else null
            bytes != null -> if (bytes.isNotEmpty()) {
                bytes.saveBytesToGallery(context, null, resolvedExif)
            } else null
            else -> null
        }
    }

    override fun decodeBitmap(context: Context): Bitmap? {
        if (isEmpty) return null
        return when {
            bitmap != null -> if (!bitmap.isRecycled) bitmap else null
            // decodeByteArray returns null for data it cannot decode, and any exception is also
            // turned into null.
            bytes != null -> try {
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } catch (e: Exception) {
                null
            }
            else -> null
        }
    }

    override fun readBytes(context: Context): ByteArray? {
        if (isEmpty) return null
        // Bytes are returned when present. The bitmap is converted only when there are no bytes
        // and it is not recycled.
        return bytes ?: if (bitmap != null && !bitmap.isRecycled) bitmap.drawableToBytes() else null
    }
}
