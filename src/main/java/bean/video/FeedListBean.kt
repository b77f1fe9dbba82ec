/*
 * Carries one serialized page of feed items together with its paging and processing flags.
 */
package bean.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Items are read from the key videoList; any missing key leaves null or false.
 */
@Serializable
@SerialName("com.garsaren.galdelin.compose.common.bean.video.FeedListBean")
data class FeedListBean(
    @SerialName("videoList")
    val feedList: List<FeedItemBean>? = null,
    val hasPre: Boolean = false,
    val hasNext: Boolean = false,
    val processing: Boolean = false,
)
