/*
 * Exposes an existing video file as a ShareVideoResource without copying it, so its cache file is
 * the file itself. Every method returns null when the file is missing or unreadable.
 */
package app.share3

import android.content.Context
import android.net.Uri
import app.media2.toUri
import app.media2.saveFileToGallery
import java.io.File

/**
 * 基于 [File] 的视频资源。
 *
 * @param videoFile 视频文件
 */
class FileVideoResource(
    val videoFile: File,
) : ShareVideoResource {

    override val isEmpty: Boolean get() = !videoFile.exists() || !videoFile.canRead()

    val isVideo: Boolean get() = true

    val sourceFile: File get() = videoFile

    override fun resolveUri(context: Context, cacheDir: File): Uri? {
        if (isEmpty) return null
        return videoFile.toUri()
    }

    override fun toCacheFile(context: Context, cacheDir: File): File? {
        if (isEmpty) return null
        return videoFile
    }

    override fun toUri(context: Context, cacheDir: File?): Uri? {
        if (isEmpty) return null
        // Hands the file to the gallery helper under its own name with no EXIF. The cacheDir
        // argument is not used.
        return videoFile.saveFileToGallery(context, videoFile.name, type = 2, exif = null)
    }
}
