/*
 * Holds one banner as Gson reads it from JSON, each property taking the key in its SerializedName
 * annotation; the key "jumpURL" fills linkUrl.
 */
package banner

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON leave empty strings, zero or a null
 * tag.
 */
data class BannerBean(
    @SerializedName("imageURL") val imageURL: String = "",
    @SerializedName("videoUrl") val videoUrl: String = "",
    @SerializedName("webpUrl") val webpUrl: String = "",
    @SerializedName("jumpURL") val linkUrl: String = "",
    @SerializedName("mainColor") val mainColor: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("subtitle") val subtitle: String = "",
    @SerializedName("tag") val tag: BannerTag? = null,
    @SerializedName("buttonText") val buttonText: String = "",
    @SerializedName("minVersion") val minVersion: Int = 0,
    @SerializedName("duration") val duration: Int = 0,
)
