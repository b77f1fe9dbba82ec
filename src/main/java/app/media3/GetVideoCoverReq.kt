/*
 * Gson request for a video cover: the video uri, plus an optional time in seconds and an optional
 * maximum dimension that stay null when absent.
 */
package app.media3

import com.google.gson.annotations.SerializedName

data class GetVideoCoverReq(
    // snake_case 为主，alternate 兼容 camelCase
    @SerializedName("video_uri", alternate = ["videoUri"])
    val videoUri: String = "",
    @SerializedName("time_sec", alternate = ["timeSec"])
    val timeSec: Double? = null,
    @SerializedName("max_dimension", alternate = ["maxDimension"])
    val maxDimension: Double? = null,
)
