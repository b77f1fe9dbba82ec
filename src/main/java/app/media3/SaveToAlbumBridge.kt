/*
 * Implements a React Native bridge method that downloads each given URL over HTTP and writes it
 * into the device's shared image or video collection through MediaStore. call rejects an empty
 * request and then starts an IO coroutine. That coroutine runs downloadAndSave once per URL, in
 * order, and sorts each result into content URIs or failed URLs before replying with a
 * SaveToAlbumResult. downloadAndSave picks an extension and MIME type, inserts a MediaStore row,
 * streams the body into it and, on Android Q and later, clears the pending flag. The only state
 * kept between calls is the lazily built HTTP client.
 */
package app.media3

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.log2.Logger
import app.network.HttpClientProvider
import kotlinx.coroutines.launch
import coroutines.CoroutineScopeFactory
import app.executor.AppDispatchers
import network.NetworkManager
import okhttp3.Request
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult

/**
 * Save images or videos to system photo album bridge.
 * Writes the downloaded files through MediaStore.
 */
class SaveToAlbumBridge : Bridge<SaveToAlbumReq> {

    companion object {
        const val logTag = "SaveToAlbumBridge"
    }

    /**
     * Built on first use and then reused by every later download through this bridge instance.
     */
    private val api: HttpClientProvider by lazy { NetworkManager.createDefaultClient() }

    override val methodName: String = "media.saveToAlbum"

    override val paramsClass get() = SaveToAlbumReq::class

    override val isAsync: Boolean get() = false

    override fun call(context: BridgeContext, request: SaveToAlbumReq?) {
        // A null request and a request without urls both end up as an empty list, so either gets
        // the failure reply.
        val urls = request?.urls ?: emptyList()
        if (urls.isEmpty()) {
            context.respond(RNBridgeResult.failure("urls is required"))
            return
        }

        CoroutineScopeFactory.create(AppDispatchers.io()).launch {
            try {
                // Used only by guessMimeType, which is reached when MimeTypeMap cannot map the
                // extension.
                val contentType = request?.contentType ?: "auto"
                val savedIds = mutableListOf<String>()
                val failedUrls = mutableListOf<String>()

                for (url in urls) {
                    // Each URL is guarded on its own, so a failing download or write does not stop
                    // the rest of the list.
                    try {
                        val uri = downloadAndSave(context.context.applicationContext, url, contentType)
                        if (uri != null) {
                            savedIds.add(uri.toString())
                        } else {
                            failedUrls.add(url)
                        }
                    } catch (e: Exception) {
                        Logger.logWarning(logTag) { "Failed to save $url: ${e.message}" }
                        failedUrls.add(url)
                    }
                }

                // For example, three urls with one failure give savedCount 2, totalCount 3 and a
                // one-entry failedUrls. failedUrls is null rather than empty when everything was
                // saved.
                val result = SaveToAlbumResult(
                    savedCount = savedIds.size,
                    totalCount = urls.size,
                    localIdentifiers = savedIds,
                    failedUrls = failedUrls.takeIf { it.isNotEmpty() },
                )
                context.respond(RNBridgeResult.success(result))
            } catch (e: Exception) {
                Logger.logWarning(logTag) { "saveToAlbum failed: ${e.message}" }
                context.respond(RNBridgeResult.failure(e.message))
            }
        }
    }

    override fun onRelease() {
        super.onRelease()
    }

    private fun downloadAndSave(context: Context, url: String, contentType: String): Uri? {
        // Download file
        val request = Request.Builder().url(url).build()
        // Blocking call; safe here only because call() runs this loop on the io dispatcher. A
        // non-success HTTP status returns null, so the url is counted as failed.
        val response = api.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            return null
        }
        val body = response.body ?: return null

        // Determine file type
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
            .takeIf { it.isNotEmpty() }
            ?: url.substringAfterLast(".")
                .substringBefore("?")
                .takeIf { it.length in 1..5 }
            ?: "jpg"

        // Without a usable extension from MimeTypeMap, the text after the last dot is cut at '?'
        // and kept only if it is 1 to 5 characters long. For example, ".../a.webp?v=2" gives
        // "webp"; anything else becomes "jpg".
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(extension)
            ?: guessMimeType(contentType, extension)

        // This one flag selects both the target collection and the DCIM or Pictures folder.
        val isVideo = mimeType.startsWith("video")
        // The timestamp is in whole seconds, so saves within the same second share a base name.
        val fileName = "appmedia_${System.currentTimeMillis() / 1000}.$extension"

        // ContentValues for MediaStore
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    "${if (isVideo) Environment.DIRECTORY_DCIM else Environment.DIRECTORY_PICTURES}/appmedia"
                )
                // The pending flag keeps the new item hidden from other apps until the bytes are
                // written.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }

        val collection = if (isVideo) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val resolver = context.contentResolver
        val uri = resolver.insert(collection, contentValues) ?: return null

        try {
            resolver.openOutputStream(uri)?.use { outputStream ->
                body.byteStream().use { it.copyTo(outputStream, bufferSize = 8192) }
            }

            // This step must run after the copy, because clearing the pending flag is what makes
            // the finished file visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, contentValues, null, null)
            }

            Logger.logInfo(logTag) { "Saved to gallery: $uri" }
            return uri
        } catch (e: Exception) {
            // Removes the inserted row so a half-written entry does not remain. The rethrow lets
            // call() record the URL as failed.
            resolver.delete(uri, null, null)
            throw e
        }
    }

    /**
     * An explicit contentType wins over the extension. For example, "auto" with "mov" gives
     * "video/mov", and an unknown extension gives "image/jpeg".
     */
    private fun guessMimeType(contentType: String, extension: String): String {
        return when {
            contentType == "video" -> "video/mp4"
            contentType == "image" -> "image/jpeg"
            extension in listOf("mp4", "mov", "avi", "mkv", "webm") -> "video/$extension"
            extension in listOf("jpg", "jpeg", "png", "gif", "webp", "bmp") -> "image/$extension"
            else -> "image/jpeg"
        }
    }
}
