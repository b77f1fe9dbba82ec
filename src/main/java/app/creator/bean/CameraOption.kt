/*
 * Gson-mapped camera tab holding its motions and an optional MotionTemplate.
 */
package app.creator.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor that Gson can use, and a
 * missing enable stays true.
 */
data class CameraOption(
    @SerializedName("tab")
    val tab: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("motions")
    val motions: List<CameraMotion>? = null,
    @SerializedName("template")
    val template: MotionTemplate? = null,
    @SerializedName("enable")
    val enable: Boolean = true,
    @SerializedName("disable_text")
    val disableText: String? = null
)
