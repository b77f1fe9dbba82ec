package app.media3

import com.google.gson.annotations.SerializedName

/**
 * One media type's limits in a pick/select request (image, video or audio config). Each field
 * accepts snake_case and camelCase keys; a null field falls back in the bridge.
 */
data class MediaConfigReq(
    @SerializedName(value = "max_count", alternate = ["maxCount"])
    val maxCount: Int? = null,
    @SerializedName(value = "max_file_size_bytes", alternate = ["maxFileSizeBytes"])
    val maxFileSizeBytes: Long? = null,
    @SerializedName(value = "min_duration_ms", alternate = ["minDurationMs"])
    val minDurationMs: Long? = null,
    @SerializedName(value = "max_duration_ms", alternate = ["maxDurationMs"])
    val maxDurationMs: Long? = null,
    @SerializedName(value = "max_total_duration_ms", alternate = ["maxTotalDurationMs"])
    val maxTotalDurationMs: Long? = null,
    @SerializedName(value = "mime_types", alternate = ["mimeTypes"])
    val mimeTypes: List<String>? = null,
    @SerializedName(value = "enable_trim", alternate = ["enableTrim"])
    val enableTrim: Boolean? = null,
    @SerializedName(value = "trim_min_duration_ms", alternate = ["trimMinDurationMs"])
    val trimMinDurationMs: Long? = null,
    @SerializedName(value = "trim_max_duration_ms", alternate = ["trimMaxDurationMs"])
    val trimMaxDurationMs: Long? = null,
)
