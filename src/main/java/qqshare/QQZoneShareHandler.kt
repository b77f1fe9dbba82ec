/*
 * Shares a ShareItem to QZone through the Tencent object that the delegate's withSdk supplies.
 * share first builds a Bundle: image items that have images get a req_type 3 bundle, and
 * everything else gets a req_type 1 bundle with title, summary and link. Both bundles resolve the
 * first image to a file path on the IO dispatcher. The matching SDK call then receives a
 * QzoneUiListener wrapping the awaitResult callback, with a 30000 ms timeout, and the listener
 * turns SDK events into a ShareResult.
 */
package qqshare

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.core.getLogger
import app.media2.getFilePathFromUri
import app.media2.getShareCacheDir
import app.media2.isNotNullOrBlank
import app.share3.ShareItem
import app.wait.SuspendingWaiter
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import app.fileprovider.FileProviderConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import share.SharePlatform
import share.ShareType2
import share2.ShareErrorCode
import share2.ShareResult

/**
 * QQ空间分享处理器
 */
class QQZoneShareHandler(
    override val context: Context,
    delegate: QQShareDelegate,
    config: FileProviderConfig? = null
) : SuspendingWaiter() {

    companion object {
        private const val TAG = "QQZoneShareHandler"
    }

    override val options = delegate
    /**
     * This handler serves only the QZone channel.
     */
    override val channels = listOf(SharePlatform.QZone)

    override suspend fun share(
        activity: Activity, channel: SharePlatform, item: ShareItem
    ): ShareResult {
        // Recorded next to the bundle so that the SDK call matches its req_type: publishToQzone
        // for req_type 3, shareToQzone for req_type 1.
        var isImagePublishMode = false
        // For example, an Image item whose content has images takes the mood path, while an Image
        // item with hasNoImages true falls back to the default bundle.
        val shareParams = if (item.mimeType == ShareType2.Image && !item.content.hasNoImages) {
            isImagePublishMode = true
            createImageMoodBundle(item)
        } else {
            createDefaultShareBundle(item)
        }
        // The bundle is built before withSdk, so file resolution finishes before the 30000 ms wait
        // starts.
        return options.withSdk { tencent ->
            awaitResult(
                timeoutMillis = 30000L
            ) { callback ->
                val listener = QzoneUiListener(callback)
                if (isImagePublishMode) {
                    tencent.publishToQzone(activity, shareParams, listener)
                } else {
                    tencent.shareToQzone(activity, shareParams, listener)
                }
            }
        }
    }

    /**
     * 创建默认分享参数Bundle
     * req_type 为 1：标题、摘要、目标链接和图片
     */
    private suspend fun createDefaultShareBundle(item: ShareItem): Bundle {
        return Bundle().apply {
            putInt("req_type", 1)
            putTitleAndSummary(this, item.content.title, item.content.description)
            putString("targetUrl", item.content.link)
            setupImageUrl(this, "imageUrl", item)
        }
    }

    /**
     * 创建带文字的分享参数Bundle
     * req_type 为 3：图片、摘要和目标链接
     */
    private suspend fun createImageMoodBundle(item: ShareItem): Bundle {
        return Bundle().apply {
            putInt("req_type", 3)
            // A null description becomes "", so putSummaryAndTargetUrl leaves out the summary key.
            putSummaryAndTargetUrl(this, item.content.description ?: "", item.content.link)
            setupImageUrl(this, "imageUrl", item)
        }
    }

    /**
     * 设置摘要和目标URL参数
     */
    private fun putSummaryAndTargetUrl(bundle: Bundle, summary: String, targetUrl: String?) {
        // An empty summary is skipped, but targetUrl is always written, even when it is null.
        if (summary.isNotEmpty()) {
            bundle.putString("summary", summary)
        }
        bundle.putString("targetUrl", targetUrl)
    }

    /**
     * 设置图片URL
     */
    private suspend fun setupImageUrl(bundle: Bundle, key: String, item: ShareItem) {
        val imageUrl = withContext(Dispatchers.IO) {
            // Only the first image is used; the result is null when there are no images or when
            // resolveUri or the path lookup returns null.
            var imagePath = item.content.images?.firstOrNull()?.let { image ->
                image.resolveUri(context, getShareCacheDir(context))?.let {
                    it.getFilePathFromUri(context)
                }
            }
            imagePath
        }
        // With no path, the imageUrl key is left out entirely rather than stored as null.
        if (imageUrl != null) {
            bundle.putStringArrayList(key, arrayListOf(imageUrl))
        }
    }

    // 标题为空时用摘要代替
    private fun putTitleAndSummary(bundle: Bundle, title: String?, summary: String?) {
        // For example, title "  " with summary "Hi" gives title "Hi"; when both are null, the
        // title stays null.
        bundle.putString(
            "title", title.takeIf { it.isNotNullOrBlank() } ?: summary
        )
        bundle.putString("summary", summary)
    }


    /**
     * onComplete, onError and onCancel each invoke the callback once and map to success, SDK error
     * or user-cancel.
     */
    private class QzoneUiListener(private val callback: (ShareResult) -> Unit) : IUiListener {
        override fun onComplete(response: Any?) {
            getLogger().i(
                TAG, "$TAG onComplete: $response"
            )
            callback(ShareResult.success())
        }

        override fun onError(e: UiError?) {
            getLogger().e(
                TAG, "$TAG onError: $e"
            )
            callback(
                ShareResult.failure(
                    ShareErrorCode.THIRD_PARTY_SDK_SHARE_ERROR, "QQ share error: ${
                        e?.errorMessage
                    }"
                )
            )
        }

        override fun onCancel() {
            getLogger().i(
                TAG, "$TAG onCancel"
            )
            callback(
                ShareResult.failure(
                    ShareErrorCode.CANCELLED_BY_USER, "User cancelled QQ share"
                )
            )
        }

        /**
         * A warning only logs and never invokes the callback, so waiting continues until another
         * event or the timeout.
         */
        override fun onWarning(i: Int) {
            getLogger().w(
                TAG, "$TAG onWarning: $i"
            )
        }
    }


}
