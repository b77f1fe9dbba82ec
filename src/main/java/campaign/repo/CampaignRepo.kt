/*
 * Fetches one feed's detail and maps it into a campaign card model, and posts a feed id to the
 * home-feed endpoint. Both public suspend methods switch to the background dispatcher, make a
 * blocking call through NetworkManager, parse the body into a BaseResp2 and report failed
 * statuses. Network and parse exceptions become a failed BaseResp2 instead of being thrown.
 * fetchFeed then passes a successful payload through toCampaignFeed, which calls resolveFeedType
 * to choose the media layout.
 */
package campaign.repo

import com.google.gson.reflect.TypeToken
import com.pelneren.moss.business.campaign.api.bean.CampaignClickAction
import com.pelneren.moss.business.campaign.api.bean.CampaignFeed
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.getMediaInfo
import com.pelneren.moss.common.bean.video.getMediaPrompt
import com.pelneren.moss.common.bean.video.getTemplateId
import com.pelneren.moss.common.bean.video.getTemplateName
import app.executor.AppDispatchers.backgroundDispatcher
import app.feed3.GetFeedDetailResp
import app.feed3.getHeight
import app.feed3.getWidth
import app.feed3.toDisplayItemAt
import app.common3.jsonObjectOf
import kotlinx.coroutines.withContext
import app.log2.Logger
import media.MediaType
import network.NetworkManager
import app.network.response.BaseResp2
import app.network.response.StatusInfo

class CampaignRepo {

    companion object {
        private const val TAG = "CampaignRepo"
        private const val APP_SCHEME = "hailuovideo"

        /** Uri scheme used for the campaign click actions. */
        private const val CN_APP_SCHEME = "hailuovideocn"
    }

    /**
     * Converts a raw [Feed] into a [CampaignFeed].
     */
    private fun toCampaignFeed(feed: Feed, feedId: String): CampaignFeed {
        // The display item is built first because resolveFeedType reads video width and height
        // from it, not from the raw feed.
        val displayItem = feed.toDisplayItemAt()
        val mediaType = resolveFeedType(feed, displayItem)

        // Only image layouts carry URLs, and blank URLs are dropped. A MULTI_IMAGE list can
        // therefore be shorter than the count resolveFeedType used, for example one URL left out
        // of three.
        val imageUrls = when (mediaType) {
            MediaType.MULTI_IMAGE -> {
                feed.metaInfo.imageTemplateMetaInfo?.mediaInfoList
                    ?.mapNotNull { it.url.takeIf { url -> url.isNotBlank() } }
                    ?: emptyList()
            }
            MediaType.SINGLE_IMAGE -> {
                listOfNotNull(feed.getMediaInfo()?.url?.takeIf { it.isNotBlank() })
            }
            else -> emptyList()
        }

        val templateId = feed.getTemplateId()?.takeIf { it.isNotBlank() }
        // A non-blank template id opens the template page. Without one, including a blank id, the
        // click opens the detail page for feedId.
        val templateUri = if (templateId != null) {
            "$CN_APP_SCHEME://agent?page=template&templateID=$templateId"
        } else {
            "$CN_APP_SCHEME://detail?videoId=$feedId"
        }

        return CampaignFeed(
            feedId = feedId,
            mediaType = mediaType,
            displayItem = displayItem,
            imageUrls = imageUrls,
            title = feed.getTemplateName()?.takeIf { it.isNotBlank() }
                ?: feed.contentInfo.title,
            description = feed.getMediaPrompt(),
            clickAction = CampaignClickAction.OpenUri(templateUri),
            agentTemplateId = feed.getTemplateId() ?: "",
        )
    }

    suspend fun fetchFeed(feedId: String): CampaignFeed? = withContext(backgroundDispatcher()) {
        // runCatching catches anything thrown outside the inner try, such as an exception in
        // toCampaignFeed. It logs it and turns it into a null result.
        runCatching {
            val params = mutableMapOf(
                "id" to feedId,
                "scene" to "home_feed"
            )
            val headers = emptyMap<String, String>()
            val resp2: BaseResp2<GetFeedDetailResp> = try {
                // execute() blocks, which is why the whole call runs inside withContext on the
                // background dispatcher.
                val httpRes = NetworkManager.apiService
                    .get("/public/api/feed/detail", params.mapValues { it.value.toString() }, headers, null)
                    .execute()
                // If the response has no body, the error body text is parsed instead, so non-2xx
                // replies still reach the parser and give a status.
                val json = httpRes.body() ?: httpRes.errorBody()?.string()
                // The anonymous TypeToken subclass keeps the generic BaseResp2<GetFeedDetailResp>
                // type, which erasure would otherwise lose at runtime.
                val type = object : TypeToken<BaseResp2<GetFeedDetailResp>>() {}.type
                val resp = NetworkManager.jsonParser.parse<BaseResp2<GetFeedDetailResp>>(json, type)
                if (!resp.isSuccess()) {
                    NetworkManager.errorReporter.report("/public/api/feed/detail", resp.status?.errorMessage ?: "")
                }
                resp
            } catch (e: Exception) {
                e.printStackTrace()
                NetworkManager.logError(e, "/public/api/feed/detail", null)
                // A synthetic failed response stands in for the exception, so the success check
                // below handles network errors and bad replies the same way.
                BaseResp2<GetFeedDetailResp>(StatusInfo(-9528), null).apply { setError(e) }
            }

            // Null is returned both for a failed status and for a successful reply with no feed.
            // Each case logs a different message.
            if (resp2.isSuccess()) {
                val feed = resp2.payload?.feed
                if (feed != null) {
                    toCampaignFeed(feed, feedId)
                } else {
                    Logger.i(TAG) { "fetchFeed returned null feed: feedId=$feedId" }
                    null
                }
            } else {
                Logger.i(TAG) { "fetchFeed failed: feedId=$feedId, resp=$resp2" }
                null
            }
        }.onFailure { e ->
            Logger.e(TAG) { "fetchFeed exception: feedId=$feedId, error=${e.message}\n${e.stackTraceToString()}" }
        }.getOrNull()
    }

    private fun resolveFeedType(
        feed: Feed,
        displayItem: FeedDisplayItem,
    ): MediaType {
        val feedType = FeedType.fromValue(feed.feedType)
        // For image types, only ImageTemplateFeed counts its media list. For example, three
        // entries give MULTI_IMAGE, while one entry or a missing list gives SINGLE_IMAGE.
        return if (feedType.isImageType()) {
            val count = when (feedType) {
                FeedType.ImageTemplateFeed -> feed.metaInfo.imageTemplateMetaInfo?.mediaInfoList?.size ?: 0
                else -> 1 // other image types: a single image
            }
            if (count > 1) MediaType.MULTI_IMAGE else MediaType.SINGLE_IMAGE
        } else {
            // Video-like: derive ratio tier from actual dimensions
            val w = displayItem.getWidth()
            val h = displayItem.getHeight()
            // Any portrait size maps to VIDEO_9_16, even 3x4. For example, 1920x1080 gives
            // VIDEO_16_9 and 1000x1000 gives VIDEO_1_1.
            if (w > 0 && h > 0) {
                when {
                    w == h -> MediaType.VIDEO_1_1
                    w < h -> MediaType.VIDEO_9_16
                    else -> MediaType.VIDEO_16_9
                }
            } else {
                // A zero or negative width or height also falls back to portrait.
                MediaType.VIDEO_9_16 // default fallback
            }
        }
    }

    /**
     * Callers must check both layers. Network and parse errors come back as Result.success holding
     * a failed BaseResp2, and only errors outside the inner try become Result.failure.
     */
    suspend fun refreshHomeFeed(feedId: String): Result<BaseResp2<Any>> = withContext(backgroundDispatcher()) {
        runCatching {
            // The feed id is sent in the JSON body under videoID, and the query parameters stay
            // empty.
            val jsonBody = jsonObjectOf("videoID" to feedId)
            val params = emptyMap<String, Any>()
            val headers = emptyMap<String, String>()
            try {
                val httpRes = NetworkManager.apiService.post(
                    url = "/public/v1/app/home/feed",
                    params = params.mapValues { it.value.toString() },
                    headers = headers,
                    requestExt = null,
                    body = jsonBody,
                ).execute()
                val json = httpRes.body() ?: httpRes.errorBody()?.string()
                val type = object : TypeToken<BaseResp2<Any>>() {}.type
                val resp = NetworkManager.jsonParser.parse<BaseResp2<Any>>(json, type)
                if (!resp.isSuccess()) {
                    NetworkManager.errorReporter.reportError("/public/v1/app/home/feed", resp.status?.errorMessage ?: "", null)
                }
                resp
            } catch (e: Exception) {
                e.printStackTrace()
                NetworkManager.logError(e, "/public/v1/app/home/feed", null)
                // This mirrors fetchFeed's fallback, so a failed status never throws out of this
                // call.
                BaseResp2<Any>(StatusInfo(-9528), null).apply { setError(e) }
            }
        }.onFailure { e ->
            Logger.e(TAG) { "refreshHomeFeed failed: feedId=$feedId, error=${e.message}" }
        }
    }

}
