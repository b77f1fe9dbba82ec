/*
 * Holds one preset entry as Gson reads it from JSON, with each key mapped onto the field of the
 * same name. Every parameter has a default, so Kotlin emits a no-argument constructor. That lets
 * missing strings stay null, missing flags become false and missing times become zero.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

/**
 * 场景：灵感指令列表对应的 item 信息
 */
data class PresetInfo(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("userID") val userID: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("prompt")
    val prompt: String? = null,
    @SerializedName("isTop")
    val isTop: Boolean = false,
    @SerializedName("createTime")
    val createTime: Long = 0,
    @SerializedName("updateTime")
    val updateTime: Long = 0,
    @SerializedName("topTime")
    val topTime: Long = 0,
    @SerializedName("isPublicPreset") val isPublicPreset: Boolean = false,
    @SerializedName("videoUrl") val videoUrl: String? = null,
    @SerializedName("thumbUrl") val thumbUrl: String? = null,
) {
    // The names the preset panel reads these fields under.
    val presetId: String? get() = id
    /**
     * These aliases only read through to their backing fields, so they always match them, and Gson
     * never writes them out because they have no fields of their own.
     */
    val presetTitle: String? get() = title
    val promptText: String? get() = prompt
    val isTopFlag: Boolean get() = isTop
    val isPublicPresetFlag: Boolean get() = isPublicPreset
    fun getThumbnailUrl(): String? = thumbUrl
    fun getPresetVideoUrl(): String? = videoUrl
}
