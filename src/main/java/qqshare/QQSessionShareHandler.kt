/*
 * Shares a ShareItem into a QQ chat through the Tencent SDK and turns the SDK's callback into a
 * ShareResult. share first builds a Bundle based on the item's mime type. It then calls shareToQQ
 * inside the delegate's withSdk block and suspends in awaitResult until a listener callback hands
 * back a result. Image items send a local file path. All other items send a title, a summary, a
 * target link and either a remote image URL or a file-provider URI for a cached copy, built from
 * shareFileProviderConfig.
 */
package qqshare

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.core.getLogger
import app.fileprovider.FileProviderConfig
import app.media2.getFilePathFromUri
import app.media2.isNotNullOrBlank
import app.share3.RemoteImageResource
import app.share3.ShareImage2
import app.share3.ShareItem
import app.wait.SuspendingWaiter
import com.tencent.connect.share.QQShare
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import share.SharePlatform
import share.ShareType2
import share2.ShareErrorCode
import share2.ShareResult

class QQSessionShareHandler(
    override val context: Context,
    private val delegate: QQShareDelegate,
    val shareFileProviderConfig: FileProviderConfig,
) : SuspendingWaiter() {

    companion object {
        const val TAG = "QQSessionShareHandler"
    }

    override val options: QQShareDelegate
        get() = delegate

    /**
     * SharePlatform.QQ is the only channel this handler lists, so the platform argument of share
     * is never read.
     */
    private val supportedChannels = listOf(SharePlatform.QQ)

    override val channels: List<SharePlatform>
        get() = supportedChannels

    override suspend fun share(
        activity: Activity,
        platform: SharePlatform,
        item: ShareItem,
    ): ShareResult {
        // Only Image gets the image-only bundle; Video and every other type end up with a
        // default-type bundle holding the same keys.
        val bundleContent = when (item.mimeType) {
            ShareType2.Image -> {
                createImageShareBundle(item)
            }

            ShareType2.Video -> {
                buildVideoBundle(item)
            }

            else -> {
                buildDefaultBundle(item)
            }
        }

        return options.withSdk { options ->
            // Waits up to 30 seconds for the QQ SDK to report the share outcome
            awaitResult(30000L) {
                options.shareToQQ(activity, bundleContent, object : IUiListener {
                    // Each of these three callbacks completes the wait with exactly one result:
                    // cancel maps to CANCELLED_BY_USER, complete to success, and error to
                    // THIRD_PARTY_SDK_SHARE_ERROR with the SDK message, which may be null.
                    override fun onCancel() {
                        getLogger().i(TAG, "QQSessionShareHandler onCancel")
                        it(ShareResult.failure(ShareErrorCode.CANCELLED_BY_USER, "User cancelled QQ share"))
                    }

                    override fun onComplete(o: Any?) {
                        getLogger().i(TAG, "QQSessionShareHandler onComplete: $o")
                        it(ShareResult.success())
                    }

                    override fun onError(e: UiError?) {
                        getLogger().i(TAG, "QQSessionShareHandler onError: ${e?.errorMessage}")
                        it(
                            ShareResult.failure(
                                ShareErrorCode.THIRD_PARTY_SDK_SHARE_ERROR,
                                "QQ share error: ${e?.errorMessage}"
                            )
                        )
                    }

                    // Warnings are only logged and do not complete the wait.
                    override fun onWarning(i: Int) {
                        getLogger().w(TAG, "QQSessionShareHandler onWarning: $i")
                    }
                })
            }
        }
    }

    private fun buildDefaultBundle(item: ShareItem): Bundle {
        val bundle = Bundle()
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)

        val title = item.content.title
        val summary = item.content.description

        attachTitleAndSummary(bundle, title, summary)

        // The cover image wins over the images list, and only the first listed image is used.
        val image = item.content.coverImage
            ?: item.content.images?.firstOrNull()

        attachImage(bundle, image)

        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, item.content.link)

        return bundle
    }

    /**
     * Sends only the first image as a filesystem path; when there are no images or the URI cannot
     * be resolved, the path put into the bundle is null.
     */
    private suspend fun createImageShareBundle(item: ShareItem): Bundle {
        val bundle = Bundle()
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE)

        // Resolving the URI and looking up its file path may touch storage, so this runs on the IO
        // dispatcher.
        val imgLocalPath = withContext(Dispatchers.IO) {
            val image = item.content.images?.firstOrNull()
            image?.resolveUri(context, shareFileProviderConfig.cacheDir)?.let {
                it.getFilePathFromUri(context)
            }
        }

        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imgLocalPath)

        return bundle
    }

    /**
     * Produces the same bundle as buildDefaultBundle, with a cover image rather than the video
     * itself.
     */
    private fun buildVideoBundle(item: ShareItem): Bundle {
        val bundle = Bundle()
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)

        val title = item.content.title
        val summary = item.content.description

        attachTitleAndSummary(bundle, title, summary)

        val image = item.content.coverImage
            ?: item.content.images?.firstOrNull()

        attachImage(bundle, image)

        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, item.content.link)

        return bundle
    }

    private fun attachImage(bundle: Bundle, image: ShareImage2?) {
        image?.let {
            // A remote image is passed by URL and never downloaded, and the local-URL key is then
            // left unset.
            if (it is RemoteImageResource) {
                bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, it.remoteUrl)
                return
            }

            // If no cache file is produced, neither image key is set and the share goes out
            // without a picture.
            val file = it.toCacheFile(context, cacheDir = shareFileProviderConfig.cacheDir)
            if (file != null) {
                val uri = shareFileProviderConfig.toUri(context, file)

                bundle.putString(
                    QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL,
                    uri?.toString()
                )
            }
        }
    }

    /**
     * Fills both keys using fallbacks: with title null and summary "Hi", both become "Hi"; when
     * both are blank, the title is the application name and the summary is empty.
     */
    private fun attachTitleAndSummary(bundle: Bundle, title: String?, summary: String?) {
        if (title.isNotNullOrBlank()) {
            bundle.putString(QQShare.SHARE_TO_QQ_TITLE, title)
            bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary)
        } else {
            if (summary.isNotNullOrBlank()) {
                bundle.putString(QQShare.SHARE_TO_QQ_TITLE, summary)
                bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary)
            } else {
                val appName = context.applicationInfo.name
                // applicationInfo.name is nullable, so a missing name becomes an empty title.
                bundle.putString(QQShare.SHARE_TO_QQ_TITLE, appName.orEmpty())
                bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, "")
            }
        }
    }

}
