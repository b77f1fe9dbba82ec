/*
 * Gson-mapped selection limits: an optional total cap plus separate optional configs for images,
 * videos and audio.
 */
package app.creator.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an empty JSON object gives no cap and no per-type settings;
 * OptImageReq nests this under select_media_config.
 */
data class SelectMediaConfig(
    // 选择上限数，可选
    @SerializedName("max_total_count") val maxTotalCount: Int? = null,
    // 图片配置，可选
    @SerializedName("image_config") val imageConfig: MediaConfig? = null,
    // 视频配置，可选
    @SerializedName("video_config") val videoConfig: MediaConfig? = null,
    // 音频配置，可选
    @SerializedName("audio_config") val audioConfig: MediaConfig? = null
) {
    override fun toString(): String {
        return "SelectMediaConfig(maxTotalCount=$maxTotalCount, imageConfig=$imageConfig, videoConfig=$videoConfig, audioConfig=$audioConfig)"
    }
}
