/*
 * Gson model for one page of posted feeds, carrying previous/next paging flags and a total count.
 */
package app.feed3

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.video.Feed

/**
 * Unlike the batch list, feedList accepts the feeds or feedList key and defaults to null, not
 * empty.
 */
data class GetMyPostFeedsResp(
    @SerializedName(value = "feeds", alternate = ["feedList"])
    val feedList: List<Feed>? = null,
    @SerializedName("hasPre") val hasPre: Boolean = false,
    @SerializedName("hasNext") val hasNext: Boolean = false,
    @SerializedName("total") val total: Long = 0
)
