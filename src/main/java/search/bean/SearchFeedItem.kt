/*
 * Describes one search feed entry as a serializable record that groups cover, content, feature and
 * meta sections with optional author, like and extra data.
 */
package search.bean

import bean.video.AuthorBean
import bean.video.ExtraInfo2
import bean.video.LikeBean
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property has a default, so decoding accepts missing keys, and modelParameter keeps its
 * value as untyped raw JSON.
 */
@Serializable
public data class SearchFeedItem(
    val feedType: Int = 0,
    val commonInfo: FeedCommonInfo = FeedCommonInfo(),
    val feedCoverInfo: FeedCoverInfo = FeedCoverInfo(),
    val contentInfo: FeedContentInfo = FeedContentInfo(),
    val author: AuthorBean? = null,
    val like: LikeBean? = null,
    val featureInfo: FeedFeatureInfo = FeedFeatureInfo(),
    val metaInfo: FeedMetaInfo = FeedMetaInfo(),
    val extra: ExtraInfo2? = null,
    val modelParameter: JsonElement? = null,
)
