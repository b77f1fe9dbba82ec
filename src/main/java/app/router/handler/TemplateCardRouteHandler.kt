/*
 * Handles URIs whose host contains "template". The path /feed opens a category flow feed and
 * /collection opens a topic's templates. Any other path that carries a video_id saves a
 * share-landing session, brings main to the front and shows the template card dialog for that
 * video.
 */
package app.router.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import annotations.ClaymoreServiceLoader
import app.common3.launchMain
import app.tracking2.LoginCache
import detail.video.DetailNavigator
import detail.video.VideoSource
import feed2.FeedApi
import app.log2.Logger

public class TemplateCardRouteHandler : UriHandler {
    override public fun handle(context: Context, uri: Uri): Boolean {
        val host = uri.getHost()
        // contains matches any host with "template" anywhere in it, not only an exact host.
        if (host == null || !host.contains("template")) {
            return false
        }
        Logger.info("TemplateCardHandler") {
            logHandleUri(uri)
        }
        when (uri.getPath()) {
            "/feed" -> {
                try {
                    // Both category parameters are required, and a missing one returns false. An
                    // exception thrown by the feed call also returns false.
                    val categoryId = uri.getQueryParameter("categoryID") ?: return false
                    val categoryName = uri.getQueryParameter("categoryName") ?: return false
                    ClaymoreServiceLoader.loadFirst(FeedApi::class.java).openInternalFlowFeed(context, categoryId, categoryName)
                    return true
                } catch (e: Exception) {
                    return false
                }
            }
            "/collection" -> {
                // Missing collection parameters become empty strings, so /collection always
                // returns true.
                val topicId = uri.getQueryParameter("topicId") ?: ""
                val topicName = uri.getQueryParameter("topicName") ?: ""
                val tabId = uri.getQueryParameter("tabId") ?: ""
                ClaymoreServiceLoader.loadFirst(FeedApi::class.java).openTemplates(context, topicId, topicName, tabId)
                return true
            }
        }
        // Every other path reaches here, including a null path.
        val videoId = uri.getQueryParameter("video_id")
        // Example: "a,b" splits into ["a","b"], and an absent parameter stays null.
        val insertIds = uri.getQueryParameter("insert_ids")?.split(',')
        return if (videoId != null && videoId.isNotEmpty()) {
            Logger.info("TemplateCardHandler") {
                logCampaignCapture(uri, videoId)
            }
            // share_id falls back to videoId, the same fallback logCampaignCapture uses, while
            // tool_id and channel may be null.
            LoginCache.INSTANCE.saveSession("share_landing", uri.toString(), "share_return", null, uri.getQueryParameter("share_id") ?: videoId, videoId, uri.getQueryParameter("tool_id"), uri.getQueryParameter("channel"))
            // Main is launched before the dialog is requested.
            launchMain(context) {
                addNewTaskFlag(this)
            }
            // The finish callback is empty.
            ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).showTemplateCardDialog(VideoSource(videoId, insertIds, uri.toString())) {}
            true
        } else {
            false
        }
    }

    private companion object {
        private fun logHandleUri(uri: Uri): String {
            return "handleUri:$uri"
        }

        private fun logCampaignCapture(uri: Uri, s: String): String {
            val shareId = uri.getQueryParameter("share_id") ?: s
            return "CampaignAttribution.capture: function=SHARE_LANDING, source=SHARE_RETURN, shareId=$shareId, templateId=$s, toolId=${uri.getQueryParameter("tool_id")}, channel=${uri.getQueryParameter("channel")}"
        }

        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP
        private fun addNewTaskFlag(intent: Intent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }
}
