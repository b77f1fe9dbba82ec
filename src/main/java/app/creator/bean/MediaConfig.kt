/*
 * Gson-mapped media limits: item count, file size in bytes, durations in milliseconds and accepted
 * MIME types. Missing fields fall back to zero, to an empty list, or to -1 for maxTotalDurationMs.
 */
package app.creator.bean

import com.google.gson.annotations.SerializedName

data class MediaConfig(
    @SerializedName("max_count")
    val maxCount: Int = 0,
    @SerializedName("max_file_size_bytes")
    val maxFileSizeBytes: Long = 0,
    @SerializedName("min_duration_ms")
    val minDurationMs: Long = 0,
    @SerializedName("max_duration_ms")
    val maxDurationMs: Long = 0,
    @SerializedName("max_total_duration_ms")
    val maxTotalDurationMs: Long = -1,
    @SerializedName("mime_types")
    val mimeTypes: List<String> = emptyList()
)
