/*
 * Gson model describing work still in progress: a processing flag, a cycle time, counts of images,
 * videos and tools in progress, a tip type and the batch feeds.
 */
package app.feed3

import com.google.gson.annotations.SerializedName

/**
 * Numbers default to zero and the list to empty, so a missing key gives zero counts and no
 * batches.
 */
data class GetProcessingFeedsResp(
    @SerializedName("processing") val processing: Boolean = false,
    @SerializedName("cycleTime") val cycleTime: Long = 0,
    @SerializedName("hasMore") val hasMore: Boolean = false,
    @SerializedName("onProcessingImageNum") val onProcessingImageNum: Long = 0,
    @SerializedName("onProcessingVideoNum") val onProcessingVideoNum: Long = 0,
    @SerializedName("onProcessingToolNum") val onProcessingToolNum: Long = 0,
    @SerializedName("batchFeeds") val batchFeeds: List<BatchFeed> = emptyList(),
    @SerializedName("tipType") val tipType: Int = 0
)
