package app.media3

import com.google.gson.annotations.SerializedName

/**
 * Response for saving media to album.
 */
data class SaveToAlbumResult(
    @SerializedName("saved_count")
    val savedCount: Int = 0,

    @SerializedName("total_count")
    val totalCount: Int = 0,

    @SerializedName("local_identifiers")
    val localIdentifiers: List<String> = emptyList(),

    @SerializedName("failed_urls")
    val failedUrls: List<String>? = null,
)
