/*
 * Gson-mapped response holding a nullable list of UserImage entries plus hasPre and hasNext flags,
 * both false by default.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class GetUserImageByTypeResp(
    @SerializedName("images")
    val images: List<UserImage>? = null,
    @SerializedName("hasPre")
    val hasPre: Boolean = false,
    @SerializedName("hasNext")
    val hasNext: Boolean = false
)
