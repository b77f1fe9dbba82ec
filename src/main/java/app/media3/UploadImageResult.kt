/*
 * Holds an upload's fileID and ossPath, each left empty when the JSON omits it.
 */
package app.media3

import com.google.gson.annotations.SerializedName

data class UploadImageResult(
    @SerializedName("fileID") val fileID: String = "",
    @SerializedName("ossPath") val ossPath: String = ""
)
