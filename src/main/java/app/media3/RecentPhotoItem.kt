/*
 * One recent photo, given by its URI string together with its width and height.
 */
package app.media3

import com.google.gson.annotations.SerializedName

data class RecentPhotoItem(
    @SerializedName("uri")
    val uri: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
)
