/*
 * Describes one picked media entry as Gson maps it, using snake_case keys except for fileID and
 * hasFace, which keep camelCase keys.
 */
package app.media3

import com.google.gson.annotations.SerializedName

/**
 * Only these exact keys are read, so an absent type stays "image" and an absent url stays empty.
 */
data class PickMediaItem(
    @SerializedName("type") val type: String = "image",
    @SerializedName("url") val url: String = "",
    @SerializedName("local_uri") val localUri: String? = null,
    @SerializedName("cover_uri") val coverUri: String? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("duration_ms") val durationMs: Long? = null,
    @SerializedName("file_size_bytes") val fileSizeBytes: Long? = null,
    @SerializedName("fileID") val fileID: String? = null,
    @SerializedName("hasFace") val hasFace: Boolean? = null,
    @SerializedName("mime_type") val mimeType: String? = null
)
