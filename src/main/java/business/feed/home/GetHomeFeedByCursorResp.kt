/*
 * One page of home feed items, with flags for whether earlier or later pages exist; every field
 * defaults to empty or false.
 */
package business.feed.home

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.video.Feed

data class GetHomeFeedByCursorResp(
    @SerializedName("feeds")
    val feeds: List<Feed> = emptyList(),
    @SerializedName("hasPre")
    val hasPre: Boolean = false,
    @SerializedName("hasNext")
    val hasNext: Boolean = false
)
