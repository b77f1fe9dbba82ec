/*
 * Queues a campaign feed by its feedId after storing the link's attribution fields in LoginCache.
 * The session is saved before the enqueue call, and it holds the full URI string as well as the
 * individual parameters.
 */
package app.router.handler

import android.content.Context
import android.net.Uri
import app.campaign.feed.CampaignFeedActions
import app.log2.Logger
import app.tracking2.LoginCache
import com.zalmevel.app.claymore.loadFirst

/**
 * @description：处理 campaign 地址
 */
internal class CampaignHandler: UriHandler {
    override fun handle(context: Context, uri: Uri): Boolean {
        if (uri.host != "campaign") {
            return false
        }
        Logger.logInfo(TAG) { "campaign schema:$uri" }
        val feedId = uri.getQueryParameter("feedId")
        // A campaign URI without a feedId still reports as handled, so no later handler sees it;
        // only an error is logged.
        if (feedId.isNullOrEmpty()) {
            Logger.logError(TAG) { "invalid feedId, skip enqueue, uri=$uri" }
            return true
        }
        val function = uri.getQueryParameter("function")
        val source = uri.getQueryParameter("source")
        val agentTemplateId = uri.getQueryParameter("agent_template_id")
        val shareId = uri.getQueryParameter("share_id")
        val templateId = uri.getQueryParameter("template_id")
        val toolId = uri.getQueryParameter("tool_id")
        val channelName = uri.getQueryParameter("channel")
        LoginCache.INSTANCE.saveSession(
            function,
            uri.toString(),
            source,
            agentTemplateId,
            shareId,
            templateId,
            toolId,
            channelName
        )
        loadFirst<CampaignFeedActions>().enqueue(feedId)
        return true
    }

    /**
     * Log tag shared by every message from this handler.
     */
    companion object {
        const val TAG = "CampaignHandler"
    }
}
