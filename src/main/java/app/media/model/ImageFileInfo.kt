/*
 * Gson-mapped file descriptor whose Kotlin property is spelled fileId while its JSON key stays
 * fileID, beside nullable type and name.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class ImageFileInfo(
    @SerializedName("fileID")
    val fileId: String? = null,
    @SerializedName("fileType")
    val fileType: String? = null,
    @SerializedName("fileName")
    val fileName: String? = null
)
