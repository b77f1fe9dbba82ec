package app.feed3

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.video.Feed

/**
 * Response wrapper for assets feed queries.
 *
 * Contains feeds, processing flag, and pagination info.
 */
data class GetAssetsFeedsResp(
    @SerializedName("feeds")
    val feeds: List<Feed>? = null,
    @SerializedName("processing")
    val processing: Boolean = false,
    @SerializedName("hasPre")
    val hasPre: Boolean = false,
    @SerializedName("hasNext")
    val hasNext: Boolean = false,
    @SerializedName("total")
    val total: Long = 0
)
