/*
 * Gson model of a tag with nullable name, type and control strings; typeValue just returns type.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class PresetTagInfo(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("control")
    val control: String? = null
) {
    val typeValue: String? get() = type
}
