/*
 * Turns "open_video" share links into a detail deep link. It validates the id, works out the share
 * type and channel, saves a share-landing session with the original URI, and then sends a URI in
 * the detail form that DetailHandler parses to the first Navigator the loader finds. Every
 * "open_video" link returns true, even when its id is missing.
 */
package app.router.handler

import android.content.Context
import android.net.Uri
import annotations.ClaymoreServiceLoader
import app.log2.Logger
import app.relink.Navigator
import app.tracking2.LoginCache
import java.net.URLEncoder

class WeChatOpenVideoHandler : UriHandler {
    override fun handle(context: Context, uri: Uri): Boolean {
        // Other hosts return false, so this handler stays out of the way.
        if (uri.host != "open_video") return false

        Logger.logInfo(TAG) { "handleUri: $uri" }

        // hailuovideocn://open_video?id=...&type=generate&shareUserName=...
        val id = uri.getQueryParameter("id")
        if (id.isNullOrEmpty()) {
            Logger.logWarning(TAG) { "handleUri: missing id, skip dispatch, uri=$uri" }
            // Returning true here consumes a malformed link without dispatching anything.
            return true
        }

        // Without a type parameter the link is treated as "generate". Only "share" affects
        // behaviour, through shareId below.
        val type = uri.getQueryParameter("type") ?: TYPE_GENERATE
        val shareUserName = uri.getQueryParameter("shareUserName")?.takeIf { it.isNotEmpty() }
        val utmMedium = uri.getQueryParameter("utmMedium")?.takeIf { it.isNotEmpty() }
        // Only "timeline" maps to "moments". "session", any other value and a missing value all
        // give "wechat".
        val channel = when (utmMedium) {
            UTM_TIMELINE -> "moments"
            UTM_SESSION -> "wechat"
            else -> "wechat"
        }
        // A "share" link uses its id as the share ID. For example, type=generate&id=42 gives a
        // null shareId.
        val shareId = if (type == TYPE_SHARE) id else null

        Logger.logInfo(TAG) {
            "handleUri: type=$type, id=$id, shareUserName=$shareUserName, utmMedium=$utmMedium, channel=$channel"
        }
        // The session is saved before navigating, and it stores the full original URI.
        LoginCache.INSTANCE.saveSession(
            "share_landing",
            uri.toString(),
            "share_return",
            null,
            shareId,
            null,
            null,
            channel,
        )
        // The id is URL-encoded, so id "a b" becomes "a+b". The link has no entry parameter, so
        // DetailHandler would take its default branch.
        val deepLink = "$SCHEME://detail?videoId=${URLEncoder.encode(id, "UTF-8")}" +
            "&fromPage=${URLEncoder.encode(FROM_PAGE_WECHAT, "UTF-8")}"
        Logger.logInfo(TAG) { "handleUri: dispatching $deepLink" }
        ClaymoreServiceLoader.loadFirst(Navigator::class.java).navigate(context, deepLink)
        return true
    }

    companion object {
        const val TAG = "WeChatOpenVideoHandler"
        const val SCHEME = "hailuovideocn"
        const val TYPE_GENERATE = "generate"
        const val TYPE_SHARE = "share"
        const val UTM_TIMELINE = "timeline"
        const val UTM_SESSION = "session"
        const val FROM_PAGE_WECHAT = "wx_share_open_video"
    }
}
