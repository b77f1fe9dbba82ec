/*
 * Downloads a URL on a fixed thread pool and streams the bytes straight into a new MediaStore
 * video entry, reporting to listeners registered for that URL. download stores an optional
 * listener and queues a task, and a pool thread then runs doDownload. doDownload asks
 * insertMediaUri for a target Uri once the MIME type is known: from the Content-Type header when
 * it contains "video", otherwise by sniffing the first chunk read. Progress reports pass through a
 * 16 ms throttle, while ready, complete, error and failed reports are sent directly to the list
 * stored under the task's exact sourceUrl.
 */
package download

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.common3.throttle
import app.download.DownloadTask
import app.log2.Logger
import app.network.HttpClientProvider
import appenv.AppContext
import com.pelneren.moss.common.util.StringUtils
import filetype.MediaCategory
import filetype.MimeTypeParser
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import network.NetworkManager
import okhttp3.Request

/**
 * 下载模块：可以复用，下载线程池大小可以设置，可以监听下载进度，默认 5 线程下载。单例模式。
 * 下载进度回调最多每 16ms 一次
 */
class DownloadManager2(poolSize: Int = DEFAULT_POOL_SIZE) {

    companion object {
        const val TAG = "DownloadManager"

        const val DEFAULT_POOL_SIZE = 5

        private var instance: DownloadManager2? = null

        /**
         * The first call fixes the pool size; any poolSize passed on later calls is ignored
         * because the stored instance is returned.
         */
        fun obtain(poolSize: Int = DEFAULT_POOL_SIZE): DownloadManager2 {
            if (instance == null) {
                instance = DownloadManager2(poolSize)
            }
            return instance!!
        }

        // build network client
        private fun createClient() =
            NetworkManager.newNetClient { }

        /**
         * Runs on a pool thread. On success listeners see throttled onProgress calls, then
         * onProgress(100), onFileReady carrying the Uri, then onComplete. Any exception instead
         * produces onError followed by onFailed, both with the exception message or "Unknown
         * error".
         */
        private fun doDownload(task: DownloadTask, manager: DownloadManager2) {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            var uriPath: Uri? = null

            try {
                // start download
                val source = task.sourceUrl
                Logger.logInfo(TAG) { "start download url: $source" }
                val request = Request.Builder().url(source).build()
                // execute is synchronous and blocks this pool thread until the response headers
                // arrive.
                val response = manager.client.newCall(request).execute()
                inputStream = response.body!!.byteStream()

                // Used below as the divisor for the percentage progress.
                val contentLength = response.body!!.contentLength()
                // A response without a Content-Type throws here, so the task goes down the failure
                // path before any entry is inserted.
                var contentType: String = response.body!!.contentType()!!.toString()
                Logger.logInfo(TAG) { "Content-Type: $contentType   Content-Length: ${contentLength / 1024.0f / 1024.0f} MB" }

                // create file
                val cacheFile = File(manager.getCachePath(task.sourceUrl))
                if (cacheFile.parentFile?.exists() == false) {
                    cacheFile.parentFile?.mkdirs()
                }
                // Deletes every file in the shared creator cache directory, not only the one for
                // this URL.
                cacheFile.parentFile?.listFiles()?.forEach {
                    it.delete()
                }
                if (cacheFile.exists()) {
                    cacheFile.delete()
                }

                val resolver = AppContext.holder().context().contentResolver
                val values = ContentValues()
                var needDetectMime = true
                // A header containing "video" inserts the entry now; any other header defers
                // insertion until the first chunk can be sniffed.
                if (!contentType.contains("video")) { // Content-Type 不是视频类型时，从二进制流里面猜一下
                    needDetectMime = true
                } else {
                    uriPath = manager.insertMediaUri(contentType, values)
                    needDetectMime = false
                }
                var progress = 0
                // The closure reads progress when it fires, so each dispatch reports the latest
                // value assigned in the loop.
                val throttledDispatch = throttle(16) {
                    manager.notifyProgress(
                        task.copy(
                            progress = progress
                        )
                    )
                }
                val buf = ByteArray(8192)
                var len: Int
                var totalReadSize = 0L

                while (true) {
                    len = inputStream.read(buf)
                    if (len == -1) {
                        break
                    }
                    // Runs once, on the first chunk. An empty or unrecognized result fails the
                    // check below and aborts before any Uri is inserted.
                    if (needDetectMime) {
                        contentType = MimeTypeParser.detectMimeTypeFromBytes(
                            buf,
                            mediaCategory = MediaCategory.Video
                        )?.mimeTypes?.get(0) ?: ""
                        Logger.logInfo(TAG) { "parse Content-Type from stream: $contentType" }
                        if (!StringUtils.isValidMimeType(contentType)) {
                            throw IllegalArgumentException("parse Content-Type failed")
                        }
                        uriPath = manager.insertMediaUri(contentType, values)
                        needDetectMime = false
                    }

                    // The stream is opened lazily because uriPath may only exist after the first
                    // chunk. With an empty body this never runs, so outputStream stays null and
                    // the flush below throws into the failure path.
                    if (outputStream == null) {
                        outputStream = resolver.openOutputStream(uriPath!!)
                        if (outputStream == null) {
                            throw IllegalArgumentException("openOutputStream failed")
                        }
                    }
                    outputStream.write(buf, 0, len)
                    totalReadSize += len
                    // For example, 4,194,304 bytes read of 8,388,608 gives 0.5 × 100 = 50.
                    progress = ((totalReadSize * 1.0f / contentLength) * 100).toInt()
                    throttledDispatch.invoke()
                }

                outputStream!!.flush()
                manager.notifyProgress(task.copy(progress = 100))
                manager.notifyFileReady(
                    task.copy(
                        success = true,
                        progress = 100,
                        file = null,
                        uri = uriPath
                    )
                )

                // after download successfully
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Q and later the entry was inserted with IS_PENDING set to 1, and
                    // resetting it to 0 makes it visible to other apps. Listeners receive
                    // onFileReady before this update runs.
                    values.clear()
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    resolver.update(uriPath!!, values, null, null)
                }
                manager.notifyComplete(task)
            } catch (e: Exception) {
                Logger.logInfo(TAG) { "download err $e" }
                e.printStackTrace()
                manager.notifyError(
                    task.copy(error = true),
                    e.message ?: "Unknown error"
                )
                // notifyError receives a copy flagged with error, while notifyFailed receives the
                // task unchanged.
                manager.notifyFailed(task, e.message ?: "Unknown error")
            } finally {
                // Each close has its own try, so a failing input close does not stop the output
                // stream from being closed.
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    // ignore
                }
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                    // ignore
                }
            }
        }
    }

    /**
     * Maps a source URL to an immutable list. add and remove replace the list rather than mutate
     * it, so a notify loop iterates the list it started with.
     */
    private val listeners: MutableMap<String, List<DownloadListener>> = mutableMapOf()

    private val executor: ExecutorService = Executors.newFixedThreadPool(poolSize)
    /**
     * The client is built on first use, when the first download runs.
     */
    private val client: HttpClientProvider by lazy {
        createClient()
    }

    fun addListener(downloadUrl: String, listener: DownloadListener) {
        listeners[downloadUrl] = listeners[downloadUrl]?.plus(listener) ?: listOf(listener)
    }

    fun removeListener(downloadUrl: String, listener: DownloadListener) {
        // Removing a listener under an unknown URL stores an empty list for that URL.
        listeners[downloadUrl] = listeners[downloadUrl]?.minus(listener) ?: emptyList()
    }

    /**
     * Stops new downloads from being accepted; tasks already queued still run.
     */
    fun shutdown() {
        executor.shutdown()
    }

    fun download(downloadUrl: String, listener: DownloadListener? = null) {
        val task = DownloadTask(downloadUrl, false, false)
        if (listener != null) {
            addListener(downloadUrl, listener)
        }
        // Requesting the same URL twice runs two tasks, and both report to the same listener list.
        enqueue(task)
    }

    private fun enqueue(task: DownloadTask) {
        executor.execute {
            doDownload(task, this)
        }
    }

    private fun notifyProgress(task: DownloadTask) {
        listeners[task.sourceUrl]?.forEach {
            it.onProgress(task)
        }
    }

    private fun notifyFileReady(task: DownloadTask) {
        listeners[task.sourceUrl]?.forEach {
            it.onFileReady(task)
        }
    }

    private fun notifyComplete(task: DownloadTask) {
        listeners[task.sourceUrl]?.forEach {
            it.onComplete(task)
        }
    }

    private fun notifyFailed(task: DownloadTask, message: String) {
        listeners[task.sourceUrl]?.forEach {
            it.onFailed(task, message)
        }
    }

    private fun notifyError(task: DownloadTask, message: String) {
        listeners[task.sourceUrl]?.forEach {
            it.onError(task, message)
        }
    }

    private fun insertMediaUri(mimeType: String, values: ContentValues): Uri {
        val resolver = AppContext.holder().context().contentResolver
        // The value is in seconds, which is the unit MediaStore's DATE_ADDED and DATE_MODIFIED
        // use. For video/mp4 the extension lookup gives "mp4", so the name ends ".mp4"; a null
        // lookup would leave the literal ".null".
        val timeStampMillis = System.currentTimeMillis() / 1000
        val fileName =
            "mocca_$timeStampMillis.${MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)}"
        values.let {
            it.put(MediaStore.Video.Media.MIME_TYPE, mimeType)
            it.put(MediaStore.Video.Media.DATE_ADDED, timeStampMillis)
            it.put(MediaStore.Video.Media.DATE_MODIFIED, timeStampMillis)
            // Q and later place the entry by RELATIVE_PATH under DCIM and mark it pending. Older
            // versions need a real DCIM/mocca directory, created first if missing, and an absolute
            // DATA path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                it.put(MediaStore.MediaColumns.IS_PENDING, 1)
                it.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    "${Environment.DIRECTORY_DCIM}/mocca"
                )
            } else {
                val dcimDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM
                )
                val moccaDir = File(dcimDir, "mocca")
                if (!moccaDir.exists()) {
                    if (!moccaDir.mkdirs()) {
                        throw IllegalArgumentException("Create file error")
                    }
                }
                val mediaFile = File(moccaDir, fileName)
                it.put(MediaStore.MediaColumns.DATA, mediaFile.absolutePath)
            }
            it.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        }
        // A null result throws, which doDownload reports through onError and onFailed.
        val videoUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        if (videoUri == null) {
            throw IllegalArgumentException("MediaStore insert failed")
        }
        return videoUri
    }


    /**
     * Prefers the external cache directory and falls back to the internal one. The file name is
     * the URL's MD5, so a given URL always maps to the same path.
     */
    private fun getCachePath(url: String): String {
        val baseDir = AppContext.holder().context().externalCacheDir?.absolutePath
            ?: AppContext.holder().context().cacheDir.absolutePath
        return "$baseDir/creator/${md5(url)}"
    }

    // md5 hex string via BigInteger, zero-padded to 32 chars
    private fun md5(url: String): String {
        val messageDigest = MessageDigest.getInstance("MD5")
        val digest = messageDigest.digest(url.toByteArray(Charsets.UTF_8))
        // For example, a digest whose first byte is 0x0a prints as only 31 hex digits here, and
        // padStart restores the leading zero.
        val bigInteger = BigInteger(1, digest)
        return bigInteger.toString(16).padStart(32, '0')
    }
}
