/*
 * Gson model of video links, where JSON key "webp_url" fills webpUrl and all fields may be null.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class VideoBean(
    @SerializedName("url") val url: String? = null,
    @SerializedName("poster") val poster: String? = null,
    @SerializedName("webp_url") val webpUrl: String? = null
)
