/*
 * Holds a banner tag's text and image, read by Gson inside BannerBean.
 */
package banner

import com.google.gson.annotations.SerializedName

data class BannerTag(
    @SerializedName("content") val content: String = "",
    @SerializedName("image") val image: String = "",
)
