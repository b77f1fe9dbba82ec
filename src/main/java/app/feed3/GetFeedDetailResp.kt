package app.feed3

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.video.Feed

/**
 * Response wrapper for a single feed detail.
 */
data class GetFeedDetailResp(
    @SerializedName("feed")
    val feed: Feed? = null
)
