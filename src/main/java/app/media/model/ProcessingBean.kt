/*
 * Gson model pairing a batch of Feed items with cycleTime, hasMore, a ProcessInfo and the
 * processing flag; no field has a default.
 */
package app.media.model

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.video.Feed

data class ProcessingBean(
    @SerializedName("batchVideos") val batchVideos: List<Feed>,
    @SerializedName("cycleTime") val cycleTime: Int,
    @SerializedName("hasMore") val hasMore: Boolean,
    @SerializedName("processInfo") val processInfo: ProcessInfo,
    @SerializedName("processing") val processing: Boolean
)
