/*
 * Gson wrapper for a created preset; presetAlias just returns the same preset object.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class CreatePresetResp(
    @SerializedName("preset") val preset: PresetInfo? = null
) {
    val presetAlias: PresetInfo? get() = preset
}
