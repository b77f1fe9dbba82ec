package app.media3

import com.google.gson.annotations.SerializedName

/**
 * 按时间轴裁剪的请求参数.
 */
data class TrimAudioReq(
    @SerializedName("uri")
    val uri: String = "",
    @SerializedName("duration_ms")
    val durationMs: Long = 0,
    @SerializedName("min_duration_ms")
    val minDurationMs: Long = 0,
    @SerializedName("max_duration_ms")
    val maxDurationMs: Long = 0,
    @SerializedName("cover_url")
    val coverUrl: String = ""
)
