package app.share3

import android.content.Context
import android.net.Uri
import app.media2.copyUriToFile
import app.media2.isNotHttpUri
import java.io.File

fun File.ofFile(): FileVideoResource {
    return FileVideoResource(this)
}

fun String.ofUrl(): RemoteVideoResource {
    return RemoteVideoResource(this)
}

/**
 * 非 http 的 Uri 先复制到缓存目录，复制失败时返回 null
 */
fun Uri.ofUri(context: Context, cacheDir: File): ShareVideoResource? {
    // Only non-http Uris are copied locally; http(s) Uris stay remote and are downloaded later.
    return if(isNotHttpUri(this)) {
        val videoFile = this.copyUriToFile(context, cacheDir)
        // A failed copy returns null instead of a resource pointing nowhere.
        if(videoFile != null) FileVideoResource(videoFile)
        else null
    }else {
        RemoteVideoResource(this.toString())
    }
}

/**
 * A video that a share carries: a local file ([FileVideoResource]) or a web address
 * ([RemoteVideoResource]).
 */
interface ShareVideoResource {
    val isEmpty: Boolean

    fun resolveUri(context: Context, cacheDir: File): Uri?

    fun toCacheFile(context: Context, cacheDir: File): File?

    /** Saves the video into the public gallery ([cacheDir] is where a remote one is fetched to). */
    fun toUri(context: Context, cacheDir: File?): Uri?
}
