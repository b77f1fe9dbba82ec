/*
 * Carries the image URI and an optional file scene for an upload request.
 */
package app.media3

import com.google.gson.annotations.SerializedName

data class UploadImageReq(
    @SerializedName("image_uri") val imageUri: String = "",
    @SerializedName("file_scene") val fileScene: String? = null
)
