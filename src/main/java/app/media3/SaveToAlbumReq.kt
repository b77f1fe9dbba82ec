package app.media3

import com.google.gson.annotations.SerializedName

/**
 * Request for saving media to photo album.
 */
data class SaveToAlbumReq(
    @SerializedName("urls")
    val urls: List<String> = emptyList(),

    @SerializedName("content_type")
    val contentType: String? = null,
)
