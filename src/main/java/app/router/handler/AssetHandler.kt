/*
 * Opens the asset feed for asset URIs, reading the feed type, an optional numeric filter and a
 * tool id from the query. Logged-in users go straight to the feed. Otherwise the route activity
 * drops its pending action and asks for login, opens the feed only on success, and finishes either
 * way.
 */
package app.router.handler

import android.content.Context
import android.net.Uri
import app.common3.isOnlyMainOrRouteActivity
import app.common3.returnToMain
import app.account.AccountManager
import com.zalmevel.app.claymore.loadFirst
import com.pelneren.moss.business.feed.api.AssetFeedParams
import com.pelneren.moss.business.router.impl.route.RouteActivity
import feed2.FeedApi
import feed2.FolderType

/**
 * @description：资产列表打开schema
 */
internal class AssetHandler : UriHandler {
    override fun handle(context: Context, uri: Uri): Boolean {
        if (uri.host == "asset") {
            // A missing or empty feedType falls back to the create-result folder; a non-numeric
            // filterType becomes null.
            val feedType = uri.getQueryParameter("feedType")?.takeIf { it.isNotEmpty() } ?: FolderType.CreateResult.value
            val filterType = uri.getQueryParameter("filterType")?.toIntOrNull()
            val toolId = uri.getQueryParameter("toolID")?.takeIf { it.isNotEmpty() }
            if (AccountManager.isLoggedIn()) {
                openAssetFeed(context, feedType, filterType, toolId)
            } else {
                (context as RouteActivity).clearPendingAction()
                context.requireLogin { loginSuccess ->
                    if (loginSuccess) {
                        openAssetFeed(context, feedType, filterType, toolId)
                    }
                    context.finish()
                }
            }
            return true
        }
        return false
    }

    private fun openAssetFeed(context: Context, feedType: String, filterType: Int?, toolId: String?) {
        // 要跳转只有主task或RouteActivity在的话，需要先回到MainActivity
        if (isOnlyMainOrRouteActivity()) {
            returnToMain(context, "asset")
        }
        loadFirst<FeedApi>().openAssetFeed(context, AssetFeedParams(feedType = feedType, filterType = filterType, toolId = toolId))
    }
}
