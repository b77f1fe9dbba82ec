/*
 * Saves media found at URLs into the device's shared media store. The two entry points each create
 * a CompletableDeferred, ask the hosting activity for the write-storage permission, and pass the
 * deferred, the host and the URLs to a permission listener. They complete the deferred themselves
 * only when the activity cannot request permissions, and then with an empty list. downloadToAlbum
 * is the blocking step for a single URL. It shares one OkHttpClient and either returns the new
 * media Uri or returns null, logging any exception it catches.
 */
package app.share

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.log2.Logger
import app.paging.BaseFragment
import app.ui.context.PermissionHost
import app.ui.context.PermissionRequester
import com.pelneren.moss.common.ui.dialog.LoadingDialogView
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Saves shared media (images and videos by URL) into the device album, after the storage
 * permission was asked on the page's activity.
 */
object ShareVideoUtil {

    private const val TAG = "ShareVideoUtil"

    /**
     * Built on first use and then shared by every download, so all calls reuse one client and its
     * connection pool.
     */
    private val client by lazy { OkHttpClient() }

    /** Downloads [urls] into the album while [fragment] shows the loading state; the result holds the saved Uris. */
    fun saveImagesInPage(fragment: BaseFragment, urls: List<String>): Deferred<List<Uri>> {
        val deferred = CompletableDeferred<List<Uri>>()
        // The listener is passed as a factory, so it is built only once requestStorage has found
        // an activity that can ask for permissions.
        requestStorage(fragment.activity, deferred) { DownloadPermissionCallback(fragment, fragment, deferred, urls) }
        return deferred
    }

    /** Same as [saveImagesInPage], with the loading state shown by [dialog]. */
    fun saveImagesInDialog(dialog: LoadingDialogView, urls: List<String>): Deferred<List<Uri>> {
        val deferred = CompletableDeferred<List<Uri>>()
        requestStorage(dialog.activity, deferred) { DialogDownloadPermissionCallback(dialog, dialog, deferred, urls) }
        return deferred
    }

    /**
     * activity is typed Any? so that both a page's activity and a dialog's activity can be passed.
     * It must implement both PermissionRequester and PermissionHost, or no permission is
     * requested.
     */
    private fun requestStorage(
        activity: Any?,
        deferred: CompletableDeferred<List<Uri>>,
        callback: () -> app.ui.context.PermissionResultListener
    ) {
        val requester = activity as? PermissionRequester
        val host = activity as? PermissionHost
        // If either interface is missing, the deferred is completed with an empty list at once and
        // the listener factory never runs.
        if (requester == null || host == null) {
            deferred.complete(emptyList())
            return
        }
        // Only WRITE_EXTERNAL_STORAGE is requested, and the listener is built here, right before
        // the request.
        requester.requestPermissionsWithCallback(host, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), true, callback())
    }

    /**
     * Downloads [url] (blocking; call it off the main thread) into the album as [fileName], under
     * DCIM for videos and Pictures otherwise. Null when the download or the album write fails.
     */
    fun downloadToAlbum(context: Context, url: String, fileName: String): Uri? {
        val resolver = context.contentResolver
        // target is declared outside the try, so the catch can still see a row that was already
        // inserted when a later step throws.
        var target: Uri? = null
        return try {
            // use closes the response on every path, including the early returns inside the lambda
            // and any exception.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                // A status outside 200..299, or a missing body, returns null before anything is
                // written to the media store.
                if (!response.isSuccessful || body == null) return null
                // The MIME type comes from the file name's extension first, then from the server's
                // Content-Type, then from a generic binary type. For example, "clip.MP4" gives
                // "mp4", which maps to "video/mp4". A name with no dot passes the whole name as
                // the extension.
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substringAfterLast(".").lowercase())
                    ?: body.contentType()?.toString() ?: "application/octet-stream"
                // Only types starting with "video" go to the video collection under DCIM; every
                // other type is treated as an image and goes under Pictures.
                val isVideo = mimeType.startsWith("video")
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, if (isVideo) Environment.DIRECTORY_DCIM else Environment.DIRECTORY_PICTURES)
                }
                val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                // insert returns null when no row can be made. Because use is inline, this return
                // null leaves downloadToAlbum itself with null.
                target = resolver.insert(collection, values) ?: return null
                // target is a local var assigned inside a lambda, so the compiler cannot
                // smart-cast it, even though it was just given a non-null value.
                val out = resolver.openOutputStream(target!!) ?: return null
                // A failure on close is left aside: the bytes are written by then.
                try { body.byteStream().copyTo(out) } finally { runCatching { out.close() } }
                // The new row's Uri becomes the value of use, and so the value of the try.
                target
            }
        } catch (e: Exception) {
            Logger.logError(TAG) { "downloadToAlbum failed for $url: ${e.message}" }
            // A row that was already inserted is deleted, so no partial entry stays in the album;
            // a failure of that delete is ignored.
            target?.let { runCatching { resolver.delete(it, null, null) } }
            null
        }
    }
}
