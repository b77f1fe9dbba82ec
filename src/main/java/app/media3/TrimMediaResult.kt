package app.media3

import com.google.gson.annotations.SerializedName

/**
 * 媒体按时间轴裁剪结果.
 */
data class TrimMediaResult(
    @SerializedName("local_uri")
    val localUri: String,
    @SerializedName("start_ms")
    val startMs: Long,
    @SerializedName("end_ms")
    val endMs: Long,
    @SerializedName("duration_ms")
    val durationMs: Long
)
