package app.media3

import com.google.gson.annotations.SerializedName

/**
 * Response from the media upload bridge
 * 
 * @param fileId Identifier of the uploaded file
 * @param url Path/URL of the uploaded file
 */
data class UploadMediaResult(
    @SerializedName("file_id")
    val fileId: String = "",
    @SerializedName("url")
    val url: String = ""
)
