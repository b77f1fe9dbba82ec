package app.media3

import com.google.gson.annotations.SerializedName

/**
 * trimVideo 入参。
 *
 *  - [uri]：待裁剪视频的 uri；
 *  - [durationMs]：原始媒体时长（毫秒）；
 *  - [minDurationMs]/[maxDurationMs]：最小/最大时长（毫秒）；
 *  - [coverUrl]：封面地址。
 */
data class TrimVideoReq(
    @SerializedName("uri")
    val uri: String = "",
    @SerializedName("duration_ms")
    val durationMs: Long = 0L,
    @SerializedName("min_duration_ms")
    val minDurationMs: Long = 0L,
    @SerializedName("max_duration_ms")
    val maxDurationMs: Long = 0L,
    @SerializedName("cover_url")
    val coverUrl: String = "",
)
