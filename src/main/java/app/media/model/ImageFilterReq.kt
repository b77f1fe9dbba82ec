/*
 * Gson-mapped filter nested in GetUserImageByTypeReq, where filterFavorite must be given and asc
 * may be omitted.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class ImageFilterReq(
    @SerializedName("asc")
    val asc: Boolean? = null,
    @SerializedName("filter_favorite")
    val filterFavorite: Boolean
)
