package app.wait

import android.app.Activity
import android.content.Context
import app.share3.ShareItem
import share.SharePlatform
import share.ShareType2
import share2.ShareResult

interface ThirdPartMediaChannelHandler{

    val context : Context

    val options: BaseShareDelegate<*>

    /**
     * Higher values win when several handlers claim the same channel in performShare.
     */
    val priority: Int get() = 0

    /**
     * Get all channels this handler supports
     */

    val channels: List<SharePlatform>

    /**
     * Get channels for a specific MIME type
     * Default implementation filters by channel's MIME types
     */
    fun getChannelsForMimeType(mimeType: ShareType2): List<SharePlatform> {
        // A channel qualifies only if it declares the MIME type and the options also allow sharing
        // it with that type.
        return channels.filter {
            it.shareTypes.contains(mimeType) && options.canShare(it,mimeType)
        }
    }

    /**
     * Called when this handler is registered
     */
    fun onRegistered() {}

    /**
     * Shares the item through the given channel
     */
    suspend fun share(activity: Activity, channel: SharePlatform, item: ShareItem): ShareResult

    /**
     * Receives an activity result forwarded to this handler
     */
    fun onActivityResult(requestCode: Int,resultCode: Int,data: Any?){
    }
}
