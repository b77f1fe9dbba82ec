/*
 * Gson model of one page of presets; missing keys leave presets null, total 0 and hasMore false.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class GetPresetListResp(
    @SerializedName("presets") val presets: List<PresetInfo>? = null,
    @SerializedName("total") val total: Long = 0,
    @SerializedName("hasMore") val hasMore: Boolean = false
) {
    /**
     * Both alias getters only forward the stored fields.
     */
    val presetsAlias: List<PresetInfo>? get() = presets
    val hasMoreAlias: Boolean get() = hasMore
}
