/*
 * Gson model for a tool entry that maps JSON keys one to one onto properties. Every property has a
 * default, so Kotlin generates a no-argument constructor that Gson can use, and keys missing from
 * the JSON keep those defaults.
 */
package model2

import com.google.gson.annotations.SerializedName

data class ToolItem(
    @SerializedName("title") val title: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("schema") val schema: String = "",
    @SerializedName("icon") val icon: String = "",
    @SerializedName("cover") val cover: String = "",
    @SerializedName("staticCover") val staticCover: String = "",
    @SerializedName("largeCover") val largeCover: String = "",
    @SerializedName("staticLargeCover") val staticLargeCover: String = "",
    @SerializedName("type") val type: Int = 0,
    @SerializedName("labelType") val labelType: Int = 0,
    @SerializedName("discountLabel") val discountLabel: String = "",
    @SerializedName("category") val category: String = ""
)
