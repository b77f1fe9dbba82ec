/*
 * Gson-mapped batch of feeds, with its ID, creation time, feed type and list. Every field has a
 * default for when it is absent.
 */
package app.feed3

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.video.Feed

data class BatchFeed(
    @SerializedName("batchID")
    val batchID: String = "",
    @SerializedName("batchCreateTime")
    val batchCreateTime: Long = 0,
    @SerializedName("feedType")
    val feedType: Int = 0,
    @SerializedName("feeds")
    val feeds: List<Feed> = emptyList()
)
