package app.wait

import android.app.Activity
import app.share3.ShareItem
import app.fileprovider.FileProviderConfig
import share.SharePlatform
import share.ShareType2
import share2.ShareErrorCode
import share2.ShareResult

/**
 * Abstraction for a social media app
 */
interface SocialMediaApp {
    val channelState: BaseShareDelegate<*>

    /**
     * Whether any channel handler supports this MIME type
     */
    fun supportsMimeType(mimeType: ShareType2): Boolean {
        // False when there are no handlers or no handler yields a channel for this MIME type.
        return channelHandlers.any { it.getChannelsForMimeType(mimeType).isNotEmpty() }
    }

    /**
     * All distinct channels across the handlers that support the given MIME type
     */
    fun getSupportedChannels(mimeType: ShareType2): List<SharePlatform> {
        return channelHandlers
            .flatMap { it.getChannelsForMimeType(mimeType) }
            .distinct()
    }

    /**
     * Channel handlers backing this app
     */
    val channelHandlers: Set<ThirdPartMediaChannelHandler>

    /**
     * Shares through the highest-priority handler that supports the channel
     */
    suspend fun performShare(activity: Activity, channel: SharePlatform, item: ShareItem): ShareResult {
        // Ties in priority go to the first handler in set iteration order; no matching handler
        // yields a CHANNEL_HANDLER_NOT_FOUND failure instead of an exception.
        val handler = channelHandlers.filter { it.channels.contains(channel) }.maxByOrNull { it.priority }
        return handler?.share(activity, channel, item) ?: ShareResult.failure(
            ShareErrorCode.CHANNEL_HANDLER_NOT_FOUND,
            "$channel.channelName"
        )
    }

    fun getAuthState(): FileProviderConfig?

}
