/*
 * Success payload returned to JavaScript: the absolute path, the file URI string and the byte
 * size.
 */
package app.media3

import com.google.gson.annotations.SerializedName

data class SaveToSandboxResult(
    @SerializedName("path")
    val path: String,
    @SerializedName("file_uri")
    val fileUri: String,
    @SerializedName("size") val size: Long,
)
