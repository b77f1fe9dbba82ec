/*
 * Reply body for media.selectMedia, carrying the single returned item under "image".
 */
package app.media3

import com.google.gson.annotations.SerializedName

data class SelectMediaResult(
    @SerializedName("image")
    val image: SelectedMediaItem? = null,
)
