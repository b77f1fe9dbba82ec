/*
 * Holds the request that Gson reads for the share sheet bridge, with JSON keys in snake_case.
 */
package share3

import com.google.gson.annotations.SerializedName

data class ShowShareSheetReq(
    @SerializedName("content_type")
    val contentType: String = "image",
    @SerializedName("media_urls")
    val mediaUrls: List<String> = emptyList(),
    @SerializedName("share_url")
    val shareUrl: String? = null,
    @SerializedName("share_title")
    val shareTitle: String? = null,
    @SerializedName("share_description")
    val shareDescription: String? = null,
    @SerializedName("channels")
    val channels: List<String>? = null,
)
