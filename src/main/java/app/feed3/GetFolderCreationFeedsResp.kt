package app.feed3

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.video.Feed

/**
 * Response wrapper for folder creation feeds query.
 *
 * Contains feeds and pagination info.
 */
data class GetFolderCreationFeedsResp(
    @SerializedName("feeds")
    val feeds: List<Feed> = emptyList(),
    @SerializedName("hasPre")
    val hasPre: Boolean = false,
    @SerializedName("hasNext")
    val hasNext: Boolean = false,
    @SerializedName("total")
    val total: Long = 0
)
