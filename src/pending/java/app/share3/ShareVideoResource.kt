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
    return if(this.isNotHttpUri()) {
        val videoFile = this.copyUriToFile(context, cacheDir)
        // A failed copy returns null instead of a resource pointing nowhere.
        if(videoFile != null) FileVideoResource(videoFile)
        else null
    }else {
        RemoteVideoResource(this.toString())
    }
}
