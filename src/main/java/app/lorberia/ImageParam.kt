/*
 * Image payload mapped by Gson to the annotated JSON keys, where width, height and fileID default
 * to null and hasFace to false.
 */
package app.lorberia

import com.google.gson.annotations.SerializedName

data class ImageParam(
    @SerializedName("image_uri") val imageUri: String,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("fileID") val fileID: String? = null,
    @SerializedName("hasFace") val hasFace: Boolean = false,
    @SerializedName("entrance") val entrance: String = "",
)
