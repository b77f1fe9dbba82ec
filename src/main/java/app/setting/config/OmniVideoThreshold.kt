/*
 * Gson maps optional video limits: pixel area, duration and aspect ratio bounds.
 */
package app.setting.config

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null when its JSON key is absent.
 */
data class OmniVideoThreshold (

    @SerializedName("max_pixel_area")
    val maxPixelArea : Long? = null,

    @SerializedName("max_duration")
    val maxDuration : Long? = null,

    @SerializedName("min_video_aspect_ratio")
    val minVideoAspectRatio : Float? = null,

    @SerializedName("max_video_aspect_ratio")
    val maxVideoAspectRatio : Float? = null
)
