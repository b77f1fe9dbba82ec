/*
 * Every DownloadListener callback here has an empty body; the class is open, so subclasses
 * override only the events they need.
 */
package download

import app.download.DownloadTask

open class DownloadListenerImpl : DownloadListener {
    override fun onError(
        downloadTask: DownloadTask,
        errorMessage: String
    ) {

    }

    override fun onTaskStarted(
        downloadTask: DownloadTask
    ) {

    }

    override fun onTaskPaused(
        downloadTask: DownloadTask
    ) {

    }

    override fun onFailed(
        downloadTask: DownloadTask,
        errorMessage: String
    ) {

    }

    override fun onComplete(downloadTask: DownloadTask) {

    }
}
