/*
 * Gson-mapped wrapper for the JSON files array, left null when that key is absent.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class HistoryImageResp(
    @SerializedName("files")
    val files: List<HistoryImageItem>? = null
)
