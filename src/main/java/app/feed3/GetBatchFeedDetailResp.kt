package app.feed3

import com.google.gson.annotations.SerializedName

/**
 * Response wrapper for batch feed detail.
 *
 * Contains the batch feed.
 */
data class GetBatchFeedDetailResp(
    @SerializedName("batchFeed")
    val batchFeed: BatchFeed? = null
)
