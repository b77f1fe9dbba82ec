package search.bean

import bean.video.AuthorBean
import bean.video.ExtraInfo
import bean.video.LikeBean
import kotlinx.serialization.Serializable
import lv.K_2

/**
 * Every property has a default, so a payload missing any field still decodes; author, like, extra
 * and modelParameter stay null when absent.
 */
@Serializable
public data class SearchFeedItem(
    val feedType: Int = 0,
    val commonInfo: CommonInfo = CommonInfo(),
    val feedCoverInfo: FeedCoverInfo = FeedCoverInfo(),
    val contentInfo: ContentInfo = ContentInfo(),
    val author: AuthorBean? = null,
    val like: LikeBean? = null,
    val featureInfo: FeedFeatureInfo = FeedFeatureInfo(),
    val metaInfo: FeedMetaInfo = FeedMetaInfo(),
    val extra: ExtraInfo? = null,
    val modelParameter: K_2? = null,
)
