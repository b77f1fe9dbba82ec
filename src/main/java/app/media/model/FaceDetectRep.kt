/*
 * Gson model carrying a single nullable "cdnUrl" string.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class FaceDetectRep(
    @SerializedName("cdnUrl") val cdnUrl: String? = null
)
