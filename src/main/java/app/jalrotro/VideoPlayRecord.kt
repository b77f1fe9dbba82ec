/*
 * Holds the metrics of one playback session. Gson writes the fields under their SerializedName
 * keys and skips the Transient fields (start time, seek flag, pending stall start), which only
 * serve as working state for the tracker. The two per-second rates stay at -1 until
 * calculatePerSecondRates runs just before reporting.
 */
package app.jalrotro

import android.os.SystemClock
import com.google.gson.annotations.SerializedName

class VideoPlayRecord(
    @SerializedName("video_id") val videoId: String,
    @SerializedName("page") val pageName: String,
    @SerializedName("source_page") val sourcePage: String,
    @Transient val startTime: Long,
    @SerializedName("load_start_duration") var loadStartDuration: Long = 0,
    @SerializedName("render_first_frame_duration") var renderFirstFrameDuration: Long = 0,
    @SerializedName("start_duration") var startDuration: Long = 0,
    @Transient var hasUserSeek: Boolean = false,
    @SerializedName("stuck_count") var stuckCount: Int = 0,
    @Transient var stuckStartTime: Long = 0L,
    @SerializedName("stuck_duration") var stuckDuration: Long = 0,
    @SerializedName("result") var result: Int? = null, // 0-success, 1-fail
    @SerializedName("fail_reason") var failReason: String? = null,
    @SerializedName("play_when_ready_change_reason") var playWhenReadyChangeReason: String? = null,
    @SerializedName("stuck_count_per_second") var stuckCountPerSecond: Float = -1f,
    @SerializedName("stuck_duration_per_second") var stuckDurationPerSecond: Float = -1f,
    @SerializedName("resolution") val resolution: String? = null,
    @SerializedName("is_cached") var isCached: Boolean = false
) {
    fun calculatePerSecondRates() {
        // Divides by the seconds elapsed since start, using at least 1 ms to avoid division by
        // zero. For example, 3 stalls over 60,000 ms gives 3 / 60 = 0.05.
        stuckCountPerSecond = (stuckCount.toFloat() / ((SystemClock.elapsedRealtime() - startTime).coerceAtLeast(1L).toFloat() / 1000))
        stuckDurationPerSecond = stuckDuration.toFloat() / ((SystemClock.elapsedRealtime() - startTime).coerceAtLeast(1L).toFloat() / 1000)
    }
}
