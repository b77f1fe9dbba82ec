/*
 * Gson model that holds the upload and omni video thresholds; if either snake_case key is missing,
 * that threshold is built from its own defaults.
 */
package app.setting.config

import com.google.gson.annotations.SerializedName

data class ReferVideoThresholdConfig(
    @SerializedName("upload_video_threshold")
    val uploadVideoThreshold: UploadVideoThreshold = UploadVideoThreshold(),

    @SerializedName("omni_video_threshold")
    val omniVideoThreshold: OmniVideoThreshold = OmniVideoThreshold()
)
