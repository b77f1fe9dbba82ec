/*
 * Routes a share request for a platform either through a proxy activity or to the handler
 * registered for that channel. The outcome comes back as a ShareResult, either returned from a
 * suspend call or passed to a callback. Both entry points reject empty content before anything
 * else. A channel with no registered handler yields a CHANNEL_NOT_REGISTERED failure instead of an
 * exception.
 */
package share2

import android.app.Activity
import app.core.getTracker
import app.share3.ShareItem
import app.wait.ShareChannelRegister
import com.garsaren.mmsocial.core.share.ui.ShareProxyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import share.SharePlatform
import share.ShareType2

object ShareManager {

    suspend fun share(
        activity: Activity,
        channel: SharePlatform,
        data: ShareItem,
        useProxy: Boolean = false
    ): ShareResult {
        // 参数校验
        if (data.content.isEmptyShare) return ShareResult.failure(ShareErrorCode.INVALID_SHARE_DATA, "payload data is empty")
        // With useProxy, the proxy activity does the whole share and the registered handler is not
        // consulted here.
        return if (useProxy) {
            return ShareProxyActivity.share(activity, channel, data)
        } else {
            return shareWithHandler(activity, channel, data)
        }
    }

    fun shareWithCallback(
        activity: Activity,
        channel: SharePlatform,
        data: ShareItem,
        useProxy: Boolean = false,
        callback: ShareCallback
    ) {
        if (data.content.isEmptyShare) return callback.onResult(ShareResult.failure(ShareErrorCode.INVALID_SHARE_DATA, "payload data is empty"))
        if (useProxy) {
            ShareProxyActivity.shareWithCallback(activity, channel, data, callback)
        } else {
            // A new scope is built from getTracker() on each call, and the callback receives the
            // handler's result from inside that coroutine.
            CoroutineScope(getTracker()).launch {
                callback.onResult(shareWithHandler(activity, channel, data))
            }
        }
    }

    suspend fun shareWithHandler(
        activity: Activity,
        channel: SharePlatform,
        data: ShareItem
    ): ShareResult {
        return ShareChannelRegister.getHandler(channel)
            ?.share(activity, channel, data) ?: ShareResult.failure(
                ShareErrorCode.CHANNEL_NOT_REGISTERED
            )
    }

    fun getChannels(): List<SharePlatform> = ShareChannelRegister.channels

    /**
     * True only when the channel's own handler lists that channel for the mime type. A missing
     * handler gives false.
     */
    fun isSupported(channel: SharePlatform, mimeType: ShareType2): Boolean {
        return ShareChannelRegister.getHandler(channel)?.getChannelsForMimeType(mimeType)
            ?.contains(channel) == true
    }
}
