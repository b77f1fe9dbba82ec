/*
 * Video metadata where videoDuration defaults to -1 and the audio, background and resolution
 * fields are optional.
 */
package app.video.model

data class VideoInfo(
    val videoId: String,
    val videoUrl: String,
    val videoCoverUrl: String,
    val videoWidth: Int,
    val videoHeight: Int,
    val videoDuration: Int = -1,
    val audioUrl: String? = null,
    val backgroundUrl: String? = null,
    val resolution: Long? = null,
)
