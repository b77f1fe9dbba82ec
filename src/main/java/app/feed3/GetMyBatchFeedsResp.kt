/*
 * Gson model for one page of batch feeds, with previous/next paging flags, a total count and a
 * processing flag; missing keys keep the defaults below.
 */
package app.feed3

import com.google.gson.annotations.SerializedName

/**
 * The batch list defaults to empty rather than null, so callers can iterate it without a null
 * check.
 */
data class GetMyBatchFeedsResp(
    @SerializedName("batchFeeds") val batchFeeds: List<BatchFeed> = emptyList(),
    @SerializedName("processing") val processing: Boolean = false,
    @SerializedName("hasPre") val hasPre: Boolean = false,
    @SerializedName("hasNext") val hasNext: Boolean = false,
    @SerializedName("total") val total: Long = 0
)
