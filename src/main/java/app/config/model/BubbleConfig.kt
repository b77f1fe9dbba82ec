/*
 * Holds a Gson-mapped bubble config whose contentType string selects picture or text display.
 * Missing JSON fields fall back to empty strings, zero sizes and false.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

/**
 * Bubble 气泡配置。
 *
 * - [contentType]：内容类型，picture / text
 */
data class BubbleConfig(
    @SerializedName("id") val id: String = "",
    @SerializedName("contentType") val contentType: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("pictureWidth") val pictureWidth: Int = 0,
    @SerializedName("pictureHeight") val pictureHeight: Int = 0,
    @SerializedName("deeplink") val deeplink: String = "",
    @SerializedName("canCancel") val canCancel: Boolean = false,
    @SerializedName("endTime") val endTime: String = "",
) {
    /**
     * The match is exact and case-sensitive, so any other value, including the empty default,
     * leaves both isPicture and isText false.
     */
    val isPicture: Boolean get() = contentType == "picture"
    val isText: Boolean get() = contentType == "text"
}
