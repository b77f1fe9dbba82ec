package template

import android.app.Activity
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import annotations.ClaymoreServiceLoader
import app.campaign.feed.CampaignFeedActions
import app.common3.ActivityTracker
import app.common3.isOnlyMainOrRouteActivity
import app.common3.launchMain
import app.feed3.getHeight
import app.feed3.getWidth
import app.feed3.toDisplayItemAt
import app.log2.Logger
import app.network.response.isSuccess
import com.pelneren.moss.business.campaign.api.bean.CampaignClickAction
import com.pelneren.moss.business.campaign.api.bean.CampaignFeed
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.getMediaInfo
import com.pelneren.moss.common.bean.video.getMediaPrompt
import com.pelneren.moss.common.bean.video.getTemplateId
import com.pelneren.moss.common.bean.video.getTemplateName
import com.pelneren.moss.common.util.isActivityActive
import detail.repo.DetailRepo
import detail.video.VideoSource
import ugc.insert.InsertIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaType
import org.greenrobot.eventbus.EventBus
import app.executor.AppDispatchers

/**
 * Handler for displaying the template share-return popup dialog.
 */
internal object TemplateCardDialogHandler {

    private const val TAG = "TemplateCardDialogHandler"

    private const val ROUTE_ACTIVITY_NAME = "RouteActivity"

    /**
     * H5 container activity names that must not host the popup.
     */
    private val H5_ACTIVITY_NAMES = setOf("WebActivity", "BizWebActivity")

    /** Maximum time to wait for a host activity to appear. */
    private const val WAIT_TIMEOUT_MS = 30_000L

    /** Polling interval while waiting for a host activity to appear. */
    private const val POLL_INTERVAL_MS = 100L

    // Guard against overlapping popup chains: a new request is skipped while the
    // current showTemplateCardDialog chain is still running.
    private var sharePopupShowing = false

    /**
     * Entry point: launch MainActivity if needed, then look up the FeedItem and show
     * the template share-return popup.
     *
     * After the video details are fetched the handler waits for a usable host activity
     * to appear, so the dialog is not silently lost while no eligible activity is on top.
     */
    fun showTemplateCardDialog(
        info: VideoSource,
        onFinish: () -> Unit = {},
    ) {
        val videoId = info.videoId
        val shareEventUrl = info.uri
        val scope = CoroutineScope(AppDispatchers.main())
        scope.launch {
            // The flag is read and written only on the main dispatcher, so two requests cannot
            // both pass this check; the second one just calls onFinish and returns.
            if (sharePopupShowing) {
                onFinish()
                return@launch
            }
            sharePopupShowing = true
            try {
                // Launch MainActivity when needed before looking up the feed.
                val needLaunchMain = isOnlyMainOrRouteActivity()
                Logger.logInfo(TAG) { "needLaunchMain:$needLaunchMain, videoId=$videoId" }
                if (needLaunchMain) {
                    val currentActivityName = ActivityTracker.currentActivity?.javaClass?.simpleName
                    Logger.logInfo(TAG) {
                        "launchMain from currentActivity=" +
                            currentActivityName +
                            ", videoId=$videoId"
                    }
                    launchMain(ActivityTracker.currentActivity)
                }

                // onFinish runs before the detail fetch and the host wait, so the caller is
                // released as soon as MainActivity is requested, not when the dialog appears; the
                // skip branch above calls it too, so it runs once per call either way.
                onFinish()

                // A failed or empty fetch ends the chain quietly: no dialog and no share event
                // post, since notifyShareEvent is reached only after a successful show.
                val itemPair = withContext(AppDispatchers.io()) { fetchVideoDetail(videoId) } ?: return@launch
                val displayItem = itemPair.first

                // Wait for a live host activity before showing the dialog.
                val host = waitForAvailableHostActivity(videoId)
                if (host == null) {
                    Logger.logWarn(TAG) {
                        "share return popup dropped: no available host Activity within ${WAIT_TIMEOUT_MS} ms, videoId=$videoId"
                    }
                    return@launch
                }
                showTemplateCardDialogOnUI(host, displayItem, shareEventUrl)

                notifyShareEvent(info)
            } finally {
                // Reset in finally so a dropped fetch, a timed-out wait or a thrown exception
                // never leaves later requests skipped forever.
                sharePopupShowing = false
            }
        }
    }

    /**
     * Poll [ActivityTracker] until an eligible host activity surfaces or the
     * [WAIT_TIMEOUT_MS] deadline is reached.
     *
     * Eligibility:
     * - The activity is an [AppCompatActivity] subtype (required for dialog hosting).
     * - The activity is still active.
     * - The activity is not a [ROUTE_ACTIVITY_NAME] (router always finishes it).
     * - The activity is not an H5 container in [H5_ACTIVITY_NAMES].
     *
     * Returns `null` if none of the above becomes true within the timeout.
     */
    private suspend fun waitForAvailableHostActivity(videoId: String): AppCompatActivity? {
        // The deadline is checked against wall-clock time, so with 100 ms polls this makes at most
        // about 300 attempts; delay suspends, so the main thread is not blocked.
        val start = System.currentTimeMillis()
        var attempt = 0
        while (System.currentTimeMillis() - start < WAIT_TIMEOUT_MS) {
            val candidate = ActivityTracker.currentActivity
            if (isEligibleHostActivity(candidate)) {
                Logger.logInfo(TAG) {
                    "waitForAvailableHostActivity resolved on attempt=$attempt, activity=${candidate?.javaClass?.simpleName}, videoId=$videoId"
                }
                // The cast cannot fail: isEligibleHostActivity returned true only for an
                // AppCompatActivity.
                return candidate as AppCompatActivity
            }
            attempt++
            delay(POLL_INTERVAL_MS)
        }
        return null
    }

    /**
     * These are the same rules showTemplateCardDialogOnUI checks again; keep the two in step, or a
     * host accepted here would be turned away there.
     */
    private fun isEligibleHostActivity(activity: Activity?): Boolean {
        if (activity !is AppCompatActivity) return false
        if (!activity.isActivityActive()) return false
        val className = activity.javaClass.simpleName
        // Matching is by simple class name, so any activity class with one of these names is
        // excluded, whatever its package.
        if (className == ROUTE_ACTIVITY_NAME) return false
        if (H5_ACTIVITY_NAMES.contains(className)) return false
        return true
    }

    /** Post the inserted ids of the share event to the event bus. */
    private fun notifyShareEvent(info: VideoSource) {
        // urls is read twice; the emptyList fallback only guards against it becoming null between
        // the check and the post.
        if (!info.urls.isNullOrEmpty()) {
            EventBus.getDefault().post(InsertIds(info.urls ?: emptyList()))
        }
    }

    /**
     * Fetch video detail with the "template" entrance and convert it to a [FeedDisplayItem],
     * paired with the request duration.
     */
    private suspend fun fetchVideoDetail(videoId: String): Pair<FeedDisplayItem, Long>? {
        return withContext(AppDispatchers.io()) {
            val start = System.currentTimeMillis()
            // The entrance value "template" is part of the request; the result is then converted
            // with toDisplayItemAt.
            val response = DetailRepo.fetchVideoDetailById(videoId, scene = "template")
            if (response.isSuccess) {
                val feedDetailResp = response?.payload
                val feedItem = feedDetailResp?.feed
                if (feedItem != null) {
                    val displayItem = feedItem.toDisplayItemAt()
                    // The duration measured here is returned as the pair's second value, but the
                    // caller uses only the first.
                    val costTime = System.currentTimeMillis() - start
                    return@withContext Pair(displayItem, costTime)
                }
            }
            // Reached both on an unsuccessful response and on a successful one without a feed
            // item.
            Logger.logInfo(TAG) { "fetchVideoDetailById error" }
            null
        }
    }

    /**
     * Map feed type to a campaign [MediaType].
     *
     * Image types:
     *   - ≤ 1 image  → SINGLE_IMAGE
     *   - > 1 images → MULTI_IMAGE
     *
     * Video types:
     *   - square    → VIDEO_1_1
     *   - 竖屏      → VIDEO_9_16
     *   - 横屏      → VIDEO_16_9
     */
    private fun resolveMediaType(feedType: Int, item: FeedDisplayItem): MediaType {
        val type = FeedType.fromValue(feedType)
        return if (type.isSupportedByTool()) {
            // Determine image count for multi-image templates
            val imageCount = when (type) {
                FeedType.ImageTemplateFeed -> {
                    // A missing meta info or media list counts as 0 images and so maps to
                    // SINGLE_IMAGE; other image types always count as one image.
                    item.feed.metaInfo.imageTemplateMetaInfo?.mediaInfoList?.size ?: 0
                }

                else -> 1
            }
            if (imageCount > 1) {
                MediaType.MULTI_IMAGE
            } else {
                MediaType.SINGLE_IMAGE
            }
        } else {
            // Video: determine orientation from dimensions
            val width = item.getWidth()
            val height = item.getHeight()
            // A missing or zero size falls back to portrait; for example 1080x1920 gives
            // VIDEO_9_16, 1920x1080 gives VIDEO_16_9, and 1080x1080 gives VIDEO_1_1.
            if (width > 0 && height > 0) {
                when {
                    width == height -> MediaType.VIDEO_1_1
                    width < height -> MediaType.VIDEO_9_16
                    else -> MediaType.VIDEO_16_9
                }
            } else {
                // Default to 9:16
                MediaType.VIDEO_9_16
            }
        }
    }

    /**
     * Build a [CampaignFeed] from a [FeedDisplayItem] fetched via the template endpoint.
     *
     * @param item    The feed display item from template endpoint.
     * @param sharerUserName The user name of the sharer.
     */
    private fun buildCampaignFeed(item: FeedDisplayItem, sharerUserName: String = ""): CampaignFeed {
        val feed = item.feed
        val template2FeedContentKey = item.feedKey
        val mediaType = resolveMediaType(feed.feedType, item)

        val images: List<String> = when (mediaType) {
            // Blank URLs are dropped, so the list can be shorter than the image count that chose
            // MULTI_IMAGE, or even empty.
            MediaType.MULTI_IMAGE -> feed.metaInfo.imageTemplateMetaInfo?.mediaInfoList?.mapNotNull {
                it.url.ifBlank { null }
            } ?: emptyList()

            // A single image with a blank or missing URL gives an empty list rather than a blank
            // entry.
            MediaType.SINGLE_IMAGE -> listOfNotNull(feed.getMediaInfo()?.url?.ifBlank { null })
            else -> emptyList()
        }

        // A blank template name falls through to the content title, and then to an empty string.
        val videoTitle = feed.getTemplateName()?.ifBlank { null }
            ?: feed.contentInfo?.title
            ?: ""

        val initialPrompt = feed.getMediaPrompt()
        val campaignClickAction = CampaignClickAction.Recreate(feed)
        val agentTemplateId = feed.getTemplateId() ?: ""

        return CampaignFeed(
            feedId = template2FeedContentKey,
            mediaType = mediaType,
            displayItem = item,
            imageUrls = images,
            title = videoTitle,
            description = initialPrompt,
            clickAction = campaignClickAction,
            agentTemplateId = agentTemplateId,
            sharerUserName = sharerUserName,
        )
    }

    private fun showTemplateCardDialogOnUI(
        activity: Activity,
        item: FeedDisplayItem,
        shareEventUrl: String,
    ) {
        if (activity !is AppCompatActivity) {
            Logger.logWarn(TAG) {
                "share return popup skipped: activity is null or not AppCompatActivity"
            }
            return
        }
        // The router finishes RouteActivity, so a dialog hosted there would be torn down;
        // skip it.
        val postClassName = activity.javaClass.simpleName
        if (postClassName == ROUTE_ACTIVITY_NAME) {
            Logger.logWarn(TAG) {
                "share return popup skipped: host is RouteActivity (would be finished by router)"
            }
            return
        }
        // H5 container activities must not host the popup.
        if (H5_ACTIVITY_NAMES.contains(postClassName)) {
            Logger.logInfo(TAG) {
                "share return popup skipped: host is H5 container ($postClassName)"
            }
            return
        }
        // Checked after the name filters, so a host that stopped being active during the fetch or
        // the wait is still skipped here.
        val isSafe = activity.isActivityActive()
        if (!isSafe) {
            Logger.logWarn(TAG) {
                "share return popup skipped: isSafeForUI=false, activity=$postClassName"
            }
            return
        }
        Logger.logInfo(TAG) { "showTemplateCardDialogOnUI: host activity=$postClassName" }
        // A share URL without a userName query parameter gives an empty sharer name, not null.
        val sharerUserName = Uri.parse(shareEventUrl).getQueryParameter("userName") ?: ""
        val campaignFeed = buildCampaignFeed(item, sharerUserName)
        Logger.logInfo(TAG) { "showTemplateCardDialogOnUI: sharerUserName=$sharerUserName" }
        // The first CampaignFeedActions implementation found by the service loader shows the popup
        // on the host's fragment manager.
        val actions = ClaymoreServiceLoader.loadFirst(CampaignFeedActions::class.java)
        actions.showCampaignFeed(activity.supportFragmentManager, campaignFeed)
    }
}
