/*
 * Wraps a web image address and, on request, turns it into a cached file, a Uri to that file, a
 * gallery Uri, a Bitmap or bytes. Each conversion fetches the bitmap again through the shared
 * image loader, and a blank address makes each one return null. Exif data reaches saved copies
 * through loadExif, which depends on the global config.
 */
package app.share3

import android.content.Context
import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri
import app.core.getConfig
import app.core.getImageLoader
import app.media2.drawableToBytes
import app.media2.exifFromFile
import app.media2.saveBitmapToCache
import app.media2.saveBitmapToGallery
import app.media2.toUri
import java.io.File

/**
 * 网络图片资源
 *
 * 可以按需获取字节流、临时文件、公共图库 Uri。
 */
class RemoteImageResource(val remoteUrl: String, private val exifInterface: ExifInterface? = null):
    ShareImage2 {


    /**
     * 获取参数
     */
    private fun loadExif(context: Context): ExifInterface? = if (getConfig().enabled) {
        // A given ExifInterface wins; otherwise the original file is fetched into
        // context.cacheDir, not the caller's cacheDir, and its exif is read, giving null if that
        // fetch fails.
        exifInterface ?: getImageLoader().loadFile(Uri.parse(remoteUrl), context.cacheDir)?.let { exifFromFile(it) }
    } else {
        // With the config disabled, even a constructor-supplied ExifInterface is dropped.
        null
    }


    override fun resolveUri(context: Context, cacheDir: File): Uri? {
        // Goes through toCacheFile, so it returns null in the same cases: a blank address or a
        // failed load.
        return toCacheFile(context, cacheDir)?.let { it.toUri() }
    }

    override fun toCacheFile(context: Context, cacheDir: File): File? {
        val url = this.remoteUrl
        if(url.isBlank()) return null
        val bitmap = getImageLoader().loadBitmap(Uri.parse(url)) ?: return null
        return bitmap.saveBitmapToCache(context, cacheDir, loadExif(context))
    }

    override fun toCompressedUri(context: Context, format: Bitmap.CompressFormat): Uri? {
        val url = this.remoteUrl
        if(url.isBlank()) return null
        val bitmap = getImageLoader().loadBitmap(Uri.parse(url)) ?: return null
        return bitmap.saveBitmapToGallery(context, format, null, 75, loadExif(context))
    }

    override fun decodeBitmap(context: Context): Bitmap? {
        val url = this.remoteUrl
        if(url.isBlank()) return null
        // Only this method turns loader exceptions into null; the others let them propagate.
        return try {
            getImageLoader().loadBitmap(Uri.parse(url))
        } catch (e: Exception) {
            null
        }
    }

    override fun readBytes(context: Context): ByteArray? {
        val url = this.remoteUrl
        if(url.isBlank()) return null
        // Bytes come from the decoded bitmap, not from the downloaded file.
        return getImageLoader().loadBitmap(Uri.parse(url))?.drawableToBytes()
    }

    override val isEmpty: Boolean
        get() = remoteUrl.isBlank()
}
