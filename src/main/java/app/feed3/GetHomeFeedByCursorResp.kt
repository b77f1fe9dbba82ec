package app.feed3

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.video.Feed

/**
 * Response wrapper for home feed query.
 *
 * Contains feeds and pagination info.
 */
data class GetHomeFeedByCursorResp(
    @SerializedName("feeds")
    val feeds: List<Feed> = emptyList(),
    @SerializedName("hasPre")
    val hasPre: Boolean = false,
    @SerializedName("hasNext")
    val hasNext: Boolean = false
)
