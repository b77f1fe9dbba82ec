/*
 * Writes three report fields from a Feed into the caller's mutable map and returns that same map.
 * Both public entry points delegate to one private filler. The entity type is found by mapping the
 * feed's numeric type through FeedType.fromValue.
 */
package app.feed.report

import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedType

object FeedParamsBuilder {
    /**
     * 给参数map添加feed数据
     */
    fun addFeedParams(feed: Feed, params: MutableMap<String, Any?>) = fillFeedParams(feed, params)

    private fun fillFeedParams(feed: Feed, params: MutableMap<String, Any?>): MutableMap<String, Any?> {
        return params.also {
            it["generation_type"] = feed.generationType
            // A null comeFrom is stored as an empty string, so the key is always present.
            it["come_from"] = feed.comeFrom ?: ""
            it["entity_type"] = getEntityType(feed)
        }
    }

    fun addFeedParamsForReport(feed: Feed, params: MutableMap<String, Any?>) = fillFeedParams(feed, params)
    private fun getEntityType(feed: Feed): String {
        // This when has no else branch, so it must cover every FeedType value, and a new value
        // needs a branch here. NotSupported reports an empty string.
        return when (FeedType.fromValue(feed.feedType)) {
            FeedType.TemplateFeed -> {
                "agent_template"
            }

            FeedType.ImageTemplateFeed -> {
                "image_template"
            }

            FeedType.VideoFeed, FeedType.VideoTool -> {
                "video"
            }

            FeedType.ImageFeed, FeedType.ImageTool -> {
                "image"
            }

            FeedType.AudioFeed -> {
                "audio"
            }

            FeedType.NotSupported -> {
                ""
            }
        }
    }
}
