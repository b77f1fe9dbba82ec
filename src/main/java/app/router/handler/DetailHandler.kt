/*
 * Routes URIs whose host is "detail" to the video detail screen. handle reads the query parameters
 * and drops links that carry neither videoId nor batchId. Links with entry "assets" or "push" open
 * only when userId equals the current user's ID; all other links open directly. launchDetail wraps
 * the IDs in a Feed, turns it into a display item and passes it, with a from-page event model and
 * a launch source, to the first DetailNavigator the service loader finds.
 */
package app.router.handler

import android.content.Context
import android.net.Uri
import annotations.ClaymoreServiceLoader
import appenv.AppContext
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.common.bean.video.CommonInfo
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.model.event.detail.DetailEventModel
import com.pelneren.moss.common.util.StringUtils
import detail.video.DetailNavigator
import app.feed3.toDisplayItemAt
import app.log2.Logger

class DetailHandler: UriHandler {
    override fun handle(context: Context, uri: Uri): Boolean {
        val host = uri.host
        val handled = if ("detail" == host) {
            Logger.logDebug(TAG) { "video detail schema:$uri" }
            val videoId = uri.getQueryParameter("videoId")
            val fromPage = uri.getQueryParameter("fromPage")
            val entry = uri.getQueryParameter("entry")
            val userId = uri.getQueryParameter("userId")
            val batchId = uri.getQueryParameter("batchId")

            when {
                // Either ID on its own is enough to launch. A link with neither is only logged,
                // yet still counts as handled below.
                videoId.isNullOrEmpty() && batchId.isNullOrEmpty() -> {
                    Logger.logNotice(TAG) { "invalid videoId and batchID, skip launch" }
                }

                entry == "assets" || entry == "push" -> {
                    // asset and push links only open for the user they were meant for
                    if (userId == AppContext.current().userId) {
                        // The launch source is "assets" for push links as well, so later code
                        // cannot tell these two entries apart.
                        launchDetail(context, videoId, batchId, fromPage, "assets")
                    } else {
                        Logger.logWarning(TAG) {
                            val currentUserId = AppContext.current().userId
                            "userId mismatch, current=$currentUserId, target=$userId, skip launch"
                        }
                    }
                }

                else -> {
                    // Any other entry value, or a missing one, launches with a null launch source
                    // and no user check.
                    launchDetail(context, videoId, batchId, fromPage, null)
                }
            }

            // This is true for every "detail" host, including links that were skipped or rejected
            // by the user check.
            true
        } else {
            false
        }

        return handled
    }

    fun launchDetail(
        context: Context,
        videoId: String?,
        batchId: String?,
        fromPage: String?,
        launchSource: String?,
    ) {
        // Null IDs become empty strings, so a batch-only link produces a Feed whose id is "".
        Feed(
            commonInfo = CommonInfo(id = videoId.orEmpty(), batchID = batchId.orEmpty())
        ).toDisplayItemAt()
            .let {
                // loadFirst resolves the navigator again on each launch and uses the first
                // implementation it returns.
                ClaymoreServiceLoader
                    .loadFirst(DetailNavigator::class.java)
                    .openVideoDetail(
                        context,
                        DetailArgs(
                            DetailEventModel(fromPage.takeIf { page -> StringUtils.isNotBlank(page) } ?: "push"),
                            it,
                            launchSource,
                        )
                    )
            }
    }

    companion object {
        const val TAG = "DetailHandler"
    }

}
