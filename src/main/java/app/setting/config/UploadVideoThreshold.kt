package app.setting.config

import com.google.gson.annotations.SerializedName

/**
 * Every bound is nullable with a null default, so a key absent from the JSON leaves that limit
 * unset rather than zero.
 */
data class UploadVideoThreshold (

    @SerializedName("min_video_fps")
    val minVideoFps: Float? = null,

    @SerializedName("max_video_fps")
    val maxVideoFps: Float? = null,

    @SerializedName("min_video_pixel_area")
    val minVideoPixelArea: Int? = null,

    @SerializedName("max_video_pixel_area")
    val maxVideoPixelArea: Int? = null,

    @SerializedName("min_video_aspect_ratio")
    val minVideoAspectRatio: Float? = null,

    @SerializedName("max_video_aspect_ratio")
    val maxVideoAspectRatio: Float? = null,
    
    @SerializedName("max_video_file_size")
    val maxVideoFileSize: Long? = null,

){
    companion object {
        /**
         * Fallback pair used when no aspect ratio bounds are configured; first is the lower bound,
         * second the upper.
         */
        val defaultAspectRatioRange = 0.4F to 2.5F
    }
}
