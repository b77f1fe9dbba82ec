/*
 * Gson wrapper mapping the JSON "tags" array to tagList; tagsAlias returns that same list.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class GetPresetTagResp(
    @SerializedName("tags") val tagList: List<PresetTagInfo>? = null
) {
    val tagsAlias: List<PresetTagInfo>? get() = tagList
}
