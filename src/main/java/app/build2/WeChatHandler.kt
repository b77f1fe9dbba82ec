/*
 * Turns a ShareItem into a WeChat WXMediaMessage, sends it through the IWXAPI held by WeChatSdk
 * and suspends until WeChat reports back. share picks a builder by MIME type, and the builders
 * fall back to a text object when the needed image, link, video or file is missing or too large.
 * It then stores the awaiter's callback in pendingCallback before calling sendReq.
 * WeChatCallbackActivity later hands the SDK's BaseResp to onActivityResult, which maps its error
 * code to a ShareResult, fires pendingCallback once and clears it. A second share started before
 * the first reply overwrites the stored callback.
 */
package app.build2

import android.app.Activity
import android.content.Context
import app.core.getLogger
import app.fileprovider.FileProviderConfig
import app.media2.isNotNullOrBlank
import app.media2.truncateToByteLength
import app.share3.BitmapResource
import app.share3.FileVideoResource
import app.share3.RemoteVideoResource
import app.share3.ShareContent
import app.share3.ShareImage2
import app.share3.ShareItem
import app.wait.SuspendingWaiter
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoFileObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import share.SharePlatform
import share.ShareType2
import share2.ShareErrorCode
import share2.ShareResult

/**
 * Shares content to WeChat and WeChat Moments.
 */
internal class WeChatHandler(
    override val context: Context,
    private val delegate: WeChatSdk,
    val shareFileProviderConfig: FileProviderConfig,
) : SuspendingWaiter() {
    /**
     * Both channels use this handler, and toWeChatScene sends them to different WeChat scenes.
     */
    override val channels: List<SharePlatform> = listOf(SharePlatform.WeChat, SharePlatform.WeChatMoments)

    @Volatile
    private var pendingCallback: ((ShareResult) -> Unit)? = null

    override val options: WeChatSdk
        get() = delegate

    override fun release() {
        super.release()
        // Once the callback is dropped, a response arriving after release resolves nothing.
        pendingCallback = null
    }

    /**
     * A channel is offered only if it lists the type and WeChatSdk.canShare agrees; for example,
     * Moments is dropped when WeChat is missing or its API level is too low.
     */
    override fun getChannelsForMimeType(mimeType: ShareType2): List<SharePlatform> =
        channels.filter { it.shareTypes.contains(mimeType) && options.canShare(it, mimeType) }

    override suspend fun share(
        activity: Activity,
        channel: SharePlatform,
        content: ShareItem,
    ): ShareResult {
        var message =
            when (content.mimeType) {
                ShareType2.Image -> buildImageMessage(content.content)
                ShareType2.Link -> buildLinkMessage(content.content)
                ShareType2.Video -> buildVideoMessage(content.content)
                ShareType2.TextPlain -> buildTextMessage(content.content)
                ShareType2.File -> buildFileMessage(content.content)
            }

        if (channel == SharePlatform.WeChatMoments) {
            // For Moments, use the description as the title when no title is set.
            message = ensureTitle(message)
        }
        val req = SendMessageToWX.Req()
        req.scene = toWeChatScene(channel)
        req.message = message
        // The id is share_to_wx_ followed by the current epoch milliseconds; onActivityResult does
        // not check it.
        req.transaction = "share_to_wx_${System.currentTimeMillis()}"

        // The callback is stored before sendReq so that a response arriving right after the send
        // finds it. If sendReq returns false, the wait is completed at once with a failure. 60000
        // ms is the limit handed to awaitResult.
        return options.withSdk { api ->
            awaitResult(60000L) { onResult ->
                pendingCallback = onResult
                if (!api.sendReq(req)) {
                    onResult(
                        ShareResult.failure(
                            ShareErrorCode.THIRD_PARTY_SDK_SHARE_ERROR,
                            "WeChat sendReq failed",
                        ),
                    )
                }
            }
        }
    }

    /**
     * Mutates and returns the same message. With a null or empty title and description Hello, the
     * result has title Hello and an empty description.
     */
    private fun ensureTitle(message: WXMediaMessage): WXMediaMessage {
        if (message.title.isNullOrEmpty()) {
            message.title = message.description
            message.description = ""
        }
        return message
    }

    /**
     * Builds WXMediaMessage with byte length truncation for title/description and the thumbnail.
     */
    private fun buildBaseMessage(content: ShareContent): WXMediaMessage {
        // Used by the file, link and video builders; the image and text builders set their own
        // fields and carry no thumbnail.
        val message = WXMediaMessage()
        // Truncated to byte limits with truncateToByteLength; a null title or description stays
        // null through ?.
        message.title = content.title?.truncateToByteLength(MAX_TITLE_LENGTH)
        message.description = content.description?.truncateToByteLength(MAX_DESCRIPTION_LENGTH)
        message.thumbData = content.coverImage?.readBytes(context)
        return message
    }

    /**
     * Builds a file message; falls back to text when there is no file
     * or the file is larger than [MAX_FILE_SIZE].
     */
    private fun buildFileMessage(content: ShareContent): WXMediaMessage {
        val message =
            buildBaseMessage(content).apply {
                // Only the first file is used. The ?: run branch runs only when files is null or
                // empty, because the let block returns Unit, not null.
                content.files?.firstOrNull()?.let { file ->
                    mediaObject =
                        if (file.length() > MAX_FILE_SIZE) {
                            // A file over MAX_FILE_SIZE, for example 2 GiB, which is more than
                            // 1,920,991,232 bytes, is replaced by a text object built from the
                            // untruncated title.
                            WXTextObject(content.title)
                        } else {
                            WXFileObject().apply {
                                // The file is passed as a FileProvider URI string; when toUri
                                // returns null, filePath is null.
                                filePath = shareFileProviderConfig.toUri(context, file)?.toString()
                            }
                        }
                } ?: run {
                    mediaObject = WXTextObject(content.title)
                }
            }
        return message
    }

    /**
     * 分享单独图片
     */
    private fun buildImageMessage(content: ShareContent): WXMediaMessage {
        val message =
            WXMediaMessage().apply {
                title = content.title?.truncateToByteLength(MAX_TITLE_LENGTH)
                description = content.description?.truncateToByteLength(MAX_DESCRIPTION_LENGTH)
                // Falls back to a text object both when there is no image and when
                // buildImageObject returns null.
                mediaObject = content.images?.firstOrNull()?.let { buildImageObject(it, context) } ?: WXTextObject(content.title)
            }
        return message
    }

    /**
     * 分享连接地址
     */
    private fun buildLinkMessage(content: ShareContent): WXMediaMessage =
        content.link?.let { url ->
            buildBaseMessage(content).apply {
                // A present link gives a webpage card with a thumbnail; a null link falls through
                // to buildTextMessage.
                mediaObject = WXWebpageObject(url)
            }
        } ?: buildTextMessage(content)

    /**
     * 只分享文字
     */
    private fun buildTextMessage(content: ShareContent): WXMediaMessage =
        WXMediaMessage().apply {
            // The title goes into the text object untruncated, and only description is
            // length-limited; no title field or thumbnail is set.
            mediaObject = WXTextObject(content.title)
            description = content.description?.truncateToByteLength(MAX_DESCRIPTION_LENGTH)
        }

    /**
     * 分享视频
     */
    private fun buildVideoMessage(content: ShareContent): WXMediaMessage {
        val message =
            buildBaseMessage(content).apply {
                // Only the first video counts. A resource type other than remote or file yields
                // null and, like a missing video, ends in the text fallback.
                mediaObject =
                    content.videos?.firstOrNull()?.let { video ->
                        when (video) {
                            is RemoteVideoResource -> WXVideoObject().apply { videoUrl = video.sourceUrl }

                            is FileVideoResource -> {
                                val uri =
                                    shareFileProviderConfig.toUri(context, video.videoFile)?.toString()
                                // For example, a 1.5 GiB file exceeds MAX_VIDEO_FILE_SIZE
                                // (1,073,741,824 bytes) and is sent as text; a null or blank URI
                                // is sent as text too.
                                if (!uri.isNotNullOrBlank() || video.videoFile.length() > MAX_VIDEO_FILE_SIZE) {
                                    // Text fallback when there is no URI or the file is larger than 1GB
                                    WXTextObject(content.title)
                                } else {
                                    WXVideoFileObject().apply { filePath = uri }
                                }
                            }

                            else -> null
                        }
                    } ?: WXTextObject(content.title)
            }
        return message
    }

    private fun toWeChatScene(channel: SharePlatform): Int =
        when (channel) {
            // Moments posts to the timeline; WeChat and any other channel go to a chat session.
            SharePlatform.WeChatMoments -> SendMessageToWX.Req.WXSceneTimeline
            else -> SendMessageToWX.Req.WXSceneSession
        }

    private fun buildImageObject(
        image: ShareImage2,
        context: Context,
    ): WXImageObject? {
        if (image is BitmapResource) {
            // A BitmapResource with a bitmap is used directly. A null bitmap falls through to
            // reading bytes, and null bytes make the whole result null.
            image.bitmap?.let { return WXImageObject(it) }
        }
        return image.readBytes(context)?.let(::WXImageObject)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Any?,
    ) {
        // Called from WeChatCallbackActivity.onResp with the SDK's BaseResp.
        if (data !is BaseResp) {
            getLogger().w(TAG, "onActivityResult: data is not BaseResp, data=$data")
            return
        }
        getLogger().i(TAG, "WeChat share callback type:${data.type}, errCode=${data.errCode}, errStr=${data.errStr}")

        // Only send-message responses are handled; any other type is only logged above and leaves
        // pendingCallback waiting.
        when (data.type) {
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                // OK maps to success, user cancel to CANCELLED_BY_USER and unsupported to
                // UNSUPPORTED_MIMETYPE. Auth denied, send failed and unknown codes all become
                // THIRD_PARTY_SDK_SHARE_ERROR with errStr in the message.
                val result =
                    when (data.errCode) {
                        BaseResp.ErrCode.ERR_OK -> {
                            ShareResult.success()
                        }
                        BaseResp.ErrCode.ERR_USER_CANCEL -> {
                            ShareResult.failure(
                                ShareErrorCode.CANCELLED_BY_USER,
                                "User cancelled WeChat share",
                            )
                        }
                        BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                            ShareResult.failure(
                                ShareErrorCode.THIRD_PARTY_SDK_SHARE_ERROR,
                                "WeChat share denied: ${data.errStr}",
                            )
                        }
                        BaseResp.ErrCode.ERR_SENT_FAILED -> {
                            ShareResult.failure(
                                ShareErrorCode.THIRD_PARTY_SDK_SHARE_ERROR,
                                "WeChat share failed: ${data.errStr}",
                            )
                        }
                        BaseResp.ErrCode.ERR_UNSUPPORT -> {
                            ShareResult.failure(
                                ShareErrorCode.UNSUPPORTED_MIMETYPE,
                                "WeChat share unsupported: ${data.errStr}",
                            )
                        }
                        else -> {
                            ShareResult.failure(
                                ShareErrorCode.THIRD_PARTY_SDK_SHARE_ERROR,
                                "WeChat share error: code=${data.errCode}, msg=${data.errStr}",
                            )
                        }
                    }
                pendingCallback?.invoke(result)
                // Because the callback is cleared after the call, a duplicate response finds none
                // and completes nothing twice.
                pendingCallback = null
            }
        }
    }

    companion object {
        private const val TAG = "WeChatHandler"

        // Size limits for message fields and shared files
        private const val MAX_TITLE_LENGTH = 512

        private const val MAX_DESCRIPTION_LENGTH = 1024
        /**
         * 1832 * 1024 * 1024 = 1,920,991,232 bytes, which still fits in an Int.
         */
        private const val MAX_FILE_SIZE = 1832 * 1024 * 1024
        /**
         * 1 GiB. It is compared with File.length(), a Long, so the Int is widened.
         */
        private const val MAX_VIDEO_FILE_SIZE = 1024 * 1024 * 1024
    }
}
