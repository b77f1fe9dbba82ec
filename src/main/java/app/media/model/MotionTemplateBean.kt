/*
 * Gson model of a template: an id and a title, one video and a list of motion configurations, all
 * nullable.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class MotionTemplateBean(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("video")
    val video: VideoBean? = null,
    @SerializedName("motions")
    val motions: List<MotionConfigBean>? = null,
)
