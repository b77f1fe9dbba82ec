/*
 * Gson model of a character's file, where the JSON key "cdnUrl" fills imageUrl and every field may
 * be null.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class CharacterFile(
    @SerializedName("fileID") val fileID: String? = null,
    @SerializedName("cdnUrl") val imageUrl: String? = null,
    @SerializedName("promptImgUrl") val promptImgUrl: String? = null
)
