/*
 * Gson-mapped request body carrying an image type, a current ID, an optional nested filter and a
 * page limit that defaults to 30.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class GetUserImageByTypeReq(
    @SerializedName("image_type")
    val imageType: Int? = null,
    @SerializedName("currentID")
    val currentID: String? = null,
    @SerializedName("limit")
    val limit: Int = 30,
    @SerializedName("filter")
    val filter: ImageFilterReq? = null
)
