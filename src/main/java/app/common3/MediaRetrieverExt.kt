/*
 * Points a MediaMetadataRetriever at a source given as a Uri or string, choosing the setDataSource
 * overload from the string's prefix. Any thrown exception becomes a logged warning and a false
 * result, so callers only check the Boolean. The Uri overload passes the Uri's string form to the
 * String overload.
 */
package app.common3

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.log2.Logger
import com.pelneren.moss.common.util.StringUtils

private const val TAG = "MediaMetadataRetrieverExt"

fun MediaMetadataRetriever.setSafeDataSource(context: Context, uri: Uri) = setSafeDataSource(context, uri.toString())

fun MediaMetadataRetriever.setSafeDataSource(context: Context, uri: String): Boolean {
    if (uri.isEmpty()) {
        return false
    }

    return try {
        when {
            uri.startsWith("file://") -> {
                // 文件路径格式
                val filePath = Uri.parse(uri).path
                if (filePath != null) {
                    setDataSource(filePath)
                    true
                } else false
            }
            
            uri.startsWith("/") -> {
                // 直接文件路径
                setDataSource(uri)
                true
            }
            
            uri.startsWith("content://") || uri.startsWith("android.resource://") -> {
                // Content URI 或资源 URI
                setDataSource(context, Uri.parse(uri))
                true
            }
            
            uri.startsWith("http", ignoreCase = true) -> {
                // HTTP/HTTPS URL，使用空的请求头映射
                setDataSource(uri, emptyMap<String, String>())
                true
            }
            
            else -> {
                Logger.logWarn(StringUtils.tagOf(this)) { "setSafeSource: unsupported scheme, uri=$uri" }
                false
            }
        }
    } catch (e: Exception) {
        Logger.logWarn(StringUtils.tagOf(this)) { "setSafeSource failed: uri=$uri, ${e.message}" }
        false
    }
}
