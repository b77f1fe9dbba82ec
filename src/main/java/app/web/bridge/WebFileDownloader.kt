/*
 * Decides whether a URL points to a downloadable file, and downloads files into public storage
 * through Android's DownloadManager. isDownloadableUrl requires an http or https URL whose
 * lowercased text after the last dot is in allowedExtensions. handleWebLink applies that test to
 * the "url" query parameter of links whose host is "web". downloadFile requests storage-write
 * permission through the context. DownloadPermissionCallback then enqueues the download once the
 * result arrives, unless the single result is -2.
 */
package app.web.bridge

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import app.relink.Navigator
import app.ui.context.PermissionHost
import app.ui.context.PermissionRequester
import app.ui.context.PermissionResultListener
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.web.impl.R
import com.pelneren.moss.common.util.getTextInActivity
import com.pelneren.moss.common.util.showResToastTopActivity
import com.pelneren.moss.common.util.showToastTopActivity
import java.io.File

object WebFileDownloader {

    /**
     * Holds lowercase suffixes without the dot, such as "pdf". A URL matches only if its suffix is
     * in this set.
     */
    val allowedExtensions: Set<String> by lazy {
        mutableSetOf<String>()
    }

    const val DEBUG = false

    fun isHttpUrl(url: String): Boolean {
        return when {
            url.startsWith("http://") -> true
            url.startsWith("https://") -> true
            else -> false
        }
    }

    fun isDownloadableUrl(url: String): Boolean {
        if (!isHttpUrl(url)) {
            return false
        }
        val suffix = url.substringAfterLast('.', "").lowercase()
        return suffix in allowedExtensions
    }

    fun handleWebLink(context: Context, openUrl: String): Boolean {
        // The returns inside the lambda exit handleWebLink directly, so the trailing false applies
        // only when parsing throws.
        return runCatching { Uri.parse(openUrl) }.getOrNull()?.let { uri ->
            if (uri.host == "web") {
                uri.getQueryParameter("url")?.let { downloadableUrl ->
                    if (isDownloadableUrl(downloadableUrl)) {
                        // The file URL is handed to the Navigator service instead of being
                        // downloaded here; true tells the caller that the link was handled.
                        ClaymoreServiceLoader.loadFirst(Navigator::class.java).navigate(context, downloadableUrl)
                        return true
                    }
                }
            }
            return false
        } ?: false
    }

    fun downloadFile(context: Context, url: String): Boolean {
        // Returns false without asking unless the context is both a PermissionRequester and a
        // PermissionHost. A true result only means the request was made.
        val permissionRequester = context as? PermissionRequester ?: return false
        val permissionHost = context as? PermissionHost ?: return false
        permissionRequester.requestPermissionsWithCallback(
            permissionHost,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            true,
            DownloadPermissionCallback(context, url)
        )
        return true
    }

    private fun startDownload(context: Context, url: String) {
        // For example, ".../docs/a.pdf" gives "a.pdf", which is saved as
        // Download/MediaStudio/a.pdf in public external storage.
        val fileName = url.substringAfterLast("/")
        val savePath = "MediaStudio" + File.separator + fileName
        val downloadRequest = DownloadManager.Request(Uri.parse(url)).apply {
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            setTitle(fileName)
            setDescription(R.string.file_downloading.getTextInActivity())
            // The notification shows while the download runs and stays after it completes.
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, savePath)
        }
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(downloadRequest)
    }

    private class DownloadPermissionCallback(private val context: Context, private val url: String) :
        PermissionResultListener {
        override fun onPermissionResult(permissions: Array<out String>, grantResults: IntArray) {
            when {
                // -2 blocks the download only when exactly one result comes back: it shows the
                // storage toast instead. Any other count, including zero, starts the download.
                grantResults.size == 1 -> {
                    when (grantResults.first()) {
                        -2 -> showResToastTopActivity(R.string.storage_permission_toast)
                        else -> {
                            startDownload(context, url)
                            showToastTopActivity(R.string.start_download.getTextInActivity())
                        }
                    }
                }

                else -> {
                    startDownload(context, url)
                    showToastTopActivity(R.string.start_download.getTextInActivity())
                }
            }
        }
    }
}
