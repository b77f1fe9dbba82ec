/*
 * Gson result for a video cover: the cover's uri with its width and height, defaulting to an empty
 * string and zero.
 */
package app.media3

import com.google.gson.annotations.SerializedName

data class GetVideoCoverResult(
    @SerializedName("cover_uri")
    val coverUri: String = "",
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0,
)
