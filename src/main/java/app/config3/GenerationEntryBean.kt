/*
 * Gson model of a generation entry's type and tag styling; absent keys stay null, except
 * showNewTag, which defaults to false.
 */
package app.config3

import com.google.gson.annotations.SerializedName

data class GenerationEntryBean(
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("homeTag")
    val homeTag: String? = null,
    @SerializedName("tagTextColor")
    val tagTextColor: String? = null,
    @SerializedName("tagBgColor")
    val tagBgColor: String? = null,
    @SerializedName("showNewTag")
    val showNewTag: Boolean? = false
)
