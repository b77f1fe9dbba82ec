/*
 * Gson-mapped option using the same type, id and label keys as MotionConfigBean, plus an optional
 * nested VideoBean under the video key.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class MotionFreeOptionBean(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("video")
    val video: VideoBean? = null
)
