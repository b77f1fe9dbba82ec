/*
 * Callbacks for one download's life. Start, pause, progress and file-ready default to doing
 * nothing, so an implementer must supply only onComplete, onFailed and onError.
 */
package download

import app.download.DownloadTask

/**
 * Told of one URL's download by DownloadManager2. A failure calls onError with the task flagged as
 * error, then onFailed with the task as it was.
 */
interface DownloadListener {
    fun onTaskStarted(downloadTask: DownloadTask) {}

    fun onTaskPaused(downloadTask: DownloadTask) {}

    fun onProgress(downloadTask: DownloadTask) {}

    fun onFileReady(downloadTask: DownloadTask) {}

    fun onComplete(downloadTask: DownloadTask)

    fun onFailed(downloadTask: DownloadTask, errorMessage: String)

    fun onError(downloadTask: DownloadTask, errorMessage: String)
}
