/*
 * Gson response holding a nullable PresetInfo list, aliased by presetList, and a Long total that
 * defaults to zero.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

/**
 * 场景：请求灵感指令列表返回bean
 */
data class SearchPresetResp(
    @SerializedName("presets") val presets: List<PresetInfo>? = null,
    @SerializedName("total") val total: Long = 0
) {
    val presetList: List<PresetInfo>? get() = presets
}
