/*
 * Gson-mapped history entry whose imageUrl property reads the JSON cdn_url key; id defaults to 0.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class HistoryImageItem(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("cdn_url")
    val imageUrl: String? = null,
    @SerializedName("file_id")
    val fileId: String? = null
)
