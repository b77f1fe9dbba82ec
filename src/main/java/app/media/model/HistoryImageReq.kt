/*
 * Gson-mapped history query that sends file_scene 10 and limit 50 unless the caller overrides
 * them.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class HistoryImageReq(
    @SerializedName("file_scene")
    val scene: Int = 10,
    @SerializedName("limit")
    val limit: Long = 50L
)
