/*
 * Gson model of a user image, where JSON key "ID" fills id and every field may be null.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class UserImage(
    @SerializedName("ID") val id: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("fileInfo") val fileInfo: ImageFileInfo? = null,
)
