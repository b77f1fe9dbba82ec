package share3

import android.net.Uri
import app.log2.Logger
import app.paging.BaseFragment
import com.pelneren.moss.business.share.api.MutableShareEventParamsModel
import com.pelneren.moss.business.share.api.ShareImage
import com.pelneren.moss.business.share.api.ShareUrl
import com.pelneren.moss.business.share.api.ShareVideo
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.ui.dialog.LoadingDialogView
import app.executor.AppDispatchers
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkManager

/**
 * RN 分享内容生成器
 *
 * 根据分享参数生成对应的内容。
 * 图片和视频会先从 mediaUrls 的第一个地址下载到缓存目录。
 */
internal class ShareContentGenerator(
    private val mediaUrls: List<String>,
    private val shareUrl: String,
    private val shareTitle: String,
    private val shareDescription: String,
    private val contentType: String,
    private val cacheDir: File
) : com.pelneren.moss.business.share.api.ShareContentGenerator {

    /**
     * No host fragment, loading dialog, display items or type name are supplied; those overrides
     * return null, an empty list or an empty string, and share event params fall back to the
     * interface default.
     */
    override fun getHostFragment(): BaseFragment? = null

    override fun getLoadingDialog(): LoadingDialogView? = null

    override fun getDisplayItems(): List<FeedDisplayItem> = emptyList()

    override fun getShareEventParams(): MutableShareEventParamsModel = super.getShareEventParams()

    override fun getTypeName(): String = ""

    /**
     * The callback fires synchronously with shareUrl in both the first and last positions and the
     * first media URL, or null when mediaUrls is empty.
     */
    override fun generateUrlContent(result: (ShareUrl.Content?) -> Unit) {
        result(
            ShareUrl.Content(
                shareUrl,
                shareTitle,
                shareDescription,
                mediaUrls.firstOrNull(),
                shareUrl
            )
        )
    }

    override fun generateImageContent(result: (ShareImage.Content?) -> Unit) {
        val downloadUrl = mediaUrls.firstOrNull()
        // A missing or empty first URL reports null at once on the caller's thread; otherwise the
        // result arrives later on the main thread.
        if (downloadUrl.isNullOrEmpty()) {
            result(null)
            return
        }

        // 后台下载，结果切回主线程回调
        CoroutineScope(AppDispatchers.background()).launch {
            try {
                val file = downloadFile(downloadUrl)
                if (file != null) {
                    withContext(Dispatchers.Main) {
                        result(ShareImage.Content(file, shareUrl))
                    }
                } else {
                    withContext(Dispatchers.Main) { result(null) }
                }
            } catch (e: Exception) {
                // Any exception from the download or file write is logged and turned into a null
                // result, so the callback is still invoked exactly once.
                Logger.logError("RNShareContentGenerator") {
                    "downloadImage failed: ${e.message}"
                }
                withContext(Dispatchers.Main) { result(null) }
            }
        }
    }

    override fun generateVideoContent(result: (ShareVideo.Content?) -> Unit) {
        val downloadUrl = mediaUrls.firstOrNull()
        if (downloadUrl.isNullOrEmpty()) {
            result(null)
            return
        }

        // 后台下载，结果切回主线程回调
        CoroutineScope(AppDispatchers.background()).launch {
            try {
                val file = downloadFile(downloadUrl)
                if (file != null) {
                    withContext(Dispatchers.Main) {
                        // Uri.fromFile gives a file-scheme Uri built from the cached file's path.
                        val videoUri = Uri.fromFile(file)
                        result(ShareVideo.Content(videoUri, shareUrl))
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        result(null)
                    }
                }
            } catch (e: Exception) {
                Logger.logError("RNShareContentGenerator") {
                    "downloadVideo failed: ${e.message}"
                }
                withContext(Dispatchers.Main) {
                    result(null)
                }
            }
        }
    }

    /**
     * 下载文件到缓存目录
     */
    private fun downloadFile(url: String): File? {
        val rawSuffix = url.substringAfterLast(".").substringBefore("?")
        val safeSuffix = if (rawSuffix.length in 1..5) rawSuffix else "tmp"
        // The name combines a fixed prefix with the current millisecond, so repeated shares add
        // new files to cacheDir.
        val destFile = File(cacheDir, "rn_share_${System.currentTimeMillis()}.$safeSuffix")
        // A null body returns before the output stream exists, so no empty file is created.
        val responseBody = NetworkManager.download(url, null) ?: return null
        // The nested use blocks close both streams even when the copy throws.
        FileOutputStream(destFile).use { output ->
            responseBody.byteStream().use { input ->
                input.copyTo(output, bufferSize = 8 * 1024)
            }
        }
        return destFile
    }
}
