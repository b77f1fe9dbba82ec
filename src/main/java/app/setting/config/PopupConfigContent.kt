/*
 * Gson model for one popup: its name, image and video links, feature list, button text, style and
 * action, start and end times, version and frequency type.
 */
package app.setting.config

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.setting.VersionFeatureBean

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and Gson keeps
 * these values for keys that are missing; a missing startTime stays 0L, and a missing buttonAction
 * stays null.
 */
data class PopupConfigContent(
    @SerializedName("name")
    val name: String = "",

    @SerializedName("imageURL")
    val imageURL: String = "",

    @SerializedName("videoURL")
    val videoURL: String = "",

    @SerializedName("content")
    val content: List<VersionFeatureBean> = emptyList(),

    @SerializedName("buttonText")
    val buttonText: String = "",

    @SerializedName("buttonStyle")
    val buttonStyle: String = "",

    @SerializedName("buttonAction")
    val buttonAction: ButtonAction? = null,

    @SerializedName("startTime")
    val startTime: Long = 0L,

    @SerializedName("endTime")
    val endTime: Long = 0L,

    @SerializedName("version")
    val version: Int = 0,

    @SerializedName("freqType")
    val freqType: Int = 0
)
