/*
 * Gson model that nests the video thresholds under the JSON key "video".
 */
package app.setting.config

import com.google.gson.annotations.SerializedName

data class ReferMediaThresholdConfig(
    @SerializedName("video")
    val video: ReferVideoThresholdConfig = ReferVideoThresholdConfig(),
)
