/*
 * Downloads a story's video over HTTP into the device's shared video collection and reports
 * progress through a LiveData per story. startDownload reuses the task already registered for that
 * storyId, or registers a new one and runs download on a three-thread pool. download picks a MIME
 * type from the Content-Type header, or from the first bytes of the body, and then creates a
 * MediaStore record through insertMediaRecord. It streams the body into that record and posts
 * copies of the task's VideoSaveData with progress, success or error. The task always leaves
 * runningTasks in the finally block, whatever the outcome.
 */
package video.save

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import app.common3.throttle
import app.log2.Logger
import appenv.AppContext
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.util.StringUtils
import com.pelneren.moss.common.util.ResourceUtils.showToast
import filetype.MediaCategory
import filetype.MimeTypeParser
import network.NetworkManager
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * video download
 * */
internal object VideoDownloader {

    private const val TAG = "DetailVideoDownloader"

    private val httpClient: OkHttpClient by lazy {
        NetworkManager.newNetClient {
        }.httpClient
    }

    /**
     * Tasks that are queued or downloading. The copy-on-write list lets startDownload iterate it
     * while worker threads remove finished tasks.
     */
    private val runningTasks = CopyOnWriteArrayList<VideoSaveTask>()

    /**
     * At most three downloads run at once; further submissions wait in the pool's queue.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(3)

    /**
     * Runs on a pool thread. Every state change is sent with postValue on copies of task.data, so
     * task.data itself keeps its initial values.
     */
    private fun download(task: VideoSaveTask) {
        Logger.logInfo(TAG) { "start download storyID: ${task.data.storyId}" }
        val liveData = task.liveData
        var inS: InputStream? = null
        var outS: OutputStream? = null
        try {
            val url = ""
            Logger.logInfo(TAG) { "start download url: $url" }
            val request = Request.Builder().url(url).build()
            val response = httpClient.newCall(request).execute()
            val body = response.body!!
            inS = body.byteStream()
            val contentLength = body.contentLength()
            var contentType = body.contentType()!!.toString()
            Logger.logInfo(TAG) { "Content-Type: $contentType   Content-Length: ${contentLength / 1024f / 1024f} MB" }
            val contentResolver = AppContext.get().application.contentResolver
            // Set here when the header already names a video type; otherwise it is set after the
            // first chunk is read.
            var fileUri: Uri? = null
            val contentValues = ContentValues()
            var progress = 0
            var totalBytesRead: Long = 0
            // Without a video Content-Type header, the type is detected from the first bytes of the stream
            var parseContentType = !contentType.contains("video")
            if (!parseContentType) {
                fileUri = insertMediaRecord(contentType, contentValues)
            }
            val progressDispatcher = throttle(1000 / 60) {
                liveData.postValue(task.data.copy(progress = progress))
            }
            val buffer = ByteArray(8 * 1024)
            var idx: Int
            // read returns the byte count of each chunk, or -1 at the end of the stream.
            while (inS.read(buffer).also { idx = it } != -1) {
                if (parseContentType) {
                    // Only the first chunk is inspected, because the flag is cleared right after
                    // the record is created.
                    val type = MimeTypeParser.detectMimeTypeFromBytes(buffer, MediaCategory.Video)
                    contentType = type?.mimeTypes?.get(0) ?: ""
                    Logger.logInfo(TAG) { "parse Content-Type from stream: $contentType" }
                    if (!StringUtils.isValidMimeType(contentType)) {
                        val errMsg = "parse Content-Type failed"
                        throw IllegalArgumentException(errMsg)
                    }
                    fileUri = insertMediaRecord(contentType, contentValues)
                    parseContentType = false
                }
                // Opened lazily, because with byte sniffing the target Uri exists only after the
                // first chunk.
                if (null == outS) {
                    val err = "openOutputStream failed"
                    outS = contentResolver.openOutputStream(fileUri!!)
                        ?: throw IllegalArgumentException(err)
                }
                outS.write(buffer, 0, idx)
                totalBytesRead += idx
                // Percent of the declared length; for example, 3 MB read of 12 MB gives 3/12*100 =
                // 25.
                progress = ((totalBytesRead * 1.0f) / contentLength * 100).toInt()
                progressDispatcher.invoke()
            }
            // An empty body leaves outS null, so this throws and the task is reported as failed.
            outS!!.flush()
            liveData.postValue(task.data.copy(progress = 100))
            // On Q and later the record was inserted as pending; setting IS_PENDING to 0 makes the
            // finished file visible to other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Cleared so that the update changes only IS_PENDING and not the fields set at
                // insert.
                contentValues.clear()
                contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
                contentResolver.update(fileUri!!, contentValues, null, null)
            }
            Logger.logInfo(TAG) { "finish download ${task.data.storyId}" }
            // A toast is shown only when no UI is observing this task; failures always show one.
            if (!liveData.hasActiveObservers()) {
                showToast(R.string.saved_successfully_feed)
            }
            liveData.postValue(task.data.copy(progress = 100, success = true))
        } catch (e: Exception) {
            Logger.logInfo(TAG) { "download err $e" }
            e.printStackTrace()
            showToast(R.string.saved_failed_feed)
            liveData.postValue(task.data.copy(error = true))
        } finally {
            try {
                inS?.close()
            } catch (_: IOException) {}
            try {
                outS?.close()
            } catch (_: IOException) {}
            // Removal lets a later call for the same storyId start a fresh download.
            runningTasks.remove(task)
        }
    }

    /**
     * Fills the caller's ContentValues, which download reuses for the pending update, and returns
     * the new record's Uri or throws.
     */
    private fun insertMediaRecord(mimeType: String, contentValues: ContentValues): Uri {
        val contentResolver = AppContext.get().application.contentResolver
        // Seconds since the epoch, used for the date columns and the file name, for example
        // mocca_1700000000.mp4 for video/mp4.
        val time = System.currentTimeMillis() / 1000
        val name = "mocca_$time.${MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)}"
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, mimeType)
        contentValues.put(MediaStore.Video.Media.DATE_ADDED, time)
        contentValues.put(MediaStore.Video.Media.DATE_MODIFIED, time)
        // Q and later place the file through RELATIVE_PATH; older versions need the DCIM/mocca
        // folder to exist and an absolute DATA path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 1)
            contentValues.put(
                MediaStore.Video.Media.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + "/mocca"
            )
        } else {
            val dir =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "mocca")
            if (!dir.exists() && !dir.mkdirs()) {
                throw IllegalArgumentException("Create file error")
            }
            contentValues.put(MediaStore.Video.Media.DATA, File(dir, name).absolutePath)
        }
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, name)
        return contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues) ?:
        throw IllegalArgumentException("MediaStore insert failed")
    }

    /**
     * Returns null for an empty storyID; otherwise it returns the LiveData of the existing or new
     * task.
     */
    fun startDownload(storyID: String): MutableLiveData<VideoSaveData>? {
        if (storyID.isEmpty()) {
            return null
        }
        var runningTask: VideoSaveTask? = null
        for (task in runningTasks) {
            // If the task is running, return directly
            if (task.data.storyId == storyID) {
                runningTask = task
                break
            }
        }
        if (null != runningTask) {
            Logger.logInfo(TAG) { "Get runningTask storyID: ${runningTask.data.storyId}" }
            return runningTask.liveData
        }
        val task = VideoSaveTask(VideoSaveData(storyID))
        runningTasks.add(task)
        executor.submit { download(task) }
        return task.liveData
    }

}
