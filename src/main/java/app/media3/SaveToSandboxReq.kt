/*
 * Request for media.saveToSandbox, mapped from snake_case JSON keys by Gson. Every field is
 * optional, and call validates or defaults each one.
 */
package app.media3

import com.google.gson.annotations.SerializedName

data class SaveToSandboxReq(
    @SerializedName("source_uri")
    val sourceUri: String? = null,
    @SerializedName("data_base64")
    val dataBase64: String? = null,
    @SerializedName("file_name")
    val fileName: String? = null,
    @SerializedName("sub_dir")
    val subDir: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("overwrite") val overwrite: Boolean? = null,
)
