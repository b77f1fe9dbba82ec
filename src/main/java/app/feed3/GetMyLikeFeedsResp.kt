/*
 * Gson model for one page of liked feeds, with flags telling whether earlier or later pages exist.
 */
package app.feed3

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.video.Feed

/**
 * The list is read from either the feeds or the feedList key and stays null when both are absent.
 */
data class GetMyLikeFeedsResp(
    @SerializedName(value = "feeds", alternate = ["feedList"])
    val feedList: List<Feed>? = null,
    @SerializedName("hasPre") val hasPre: Boolean = false,
    @SerializedName("hasNext") val hasNext: Boolean = false
)
