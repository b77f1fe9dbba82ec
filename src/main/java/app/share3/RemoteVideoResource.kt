/*
 * Wraps a video web address, downloading it through the shared image loader into a cache directory
 * and optionally saving that download into the public gallery; a blank address gives null from
 * each method.
 */
package app.share3

import android.content.Context
import android.net.Uri
import app.core.getImageLoader
import app.media2.saveFileToGallery
import app.media2.toUri
import java.io.File

/**
 * 远程视频资源
 *
 * 可下载到缓存目录，也可按需存入公共图库
 */
class RemoteVideoResource(val videoUrl: String): ShareVideoResource {

    override fun resolveUri(context: Context, cacheDir: File): Uri? {
        return if (isEmpty) null else toCacheFile(context, cacheDir)?.let { it.toUri() }
    }

    override fun toCacheFile(context: Context, cacheDir: File): File? {
        return if (isEmpty) null else getImageLoader().loadFile(Uri.parse(videoUrl), cacheDir)
    }

    override fun toUri(context: Context, cacheDir: File?): Uri? {
        // Downloads again rather than reusing toCacheFile, passes a possibly null cacheDir
        // straight to the loader, and saves under the downloaded file's name.
        return if (isEmpty) null
        else getImageLoader().loadFile(Uri.parse(videoUrl), cacheDir)?.let { it ->
            it.saveFileToGallery(context, it.name, type = 2, exif = null)
        }
    }

    val sourceUrl: String
        get() = videoUrl

    /**
     * Always true, whether the address is blank or not.
     */
    fun canShare(): Boolean = true // 本对象直接包含 videoUrl

    override val isEmpty: Boolean
        get() = videoUrl.isBlank()

}
