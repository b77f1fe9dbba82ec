package app.media3

import com.google.gson.annotations.SerializedName

/**
 * Request for the media upload bridge.
 *
 * @param localUri file path, `file://` or `content://` URI.
 * @param fileScene upload scene; 10 is used when missing or not a number.
 * @param mediaType optional hint, `"audio"` triggers duration extraction.
 * @param assetFileType 2=voice, 1=image (default).
 */
data class UploadMediaReq(
    @SerializedName("local_uri")
    val localUri: String = "",
    @SerializedName("file_scene")
    val fileScene: String? = null,
    @SerializedName("media_type")
    val mediaType: String? = null,
    @SerializedName("asset_file_type")
    val assetFileType: Int? = null,
)
