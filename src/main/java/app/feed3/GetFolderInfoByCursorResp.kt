package app.feed3

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.video.FolderItem

/**
 * Response wrapper for folder info query.
 *
 * Contains total count, file info list, and pagination info.
 */
data class GetFolderInfoByCursorResp(
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("fileInfos")
    val fileInfos: List<FolderItem>? = null,
    @SerializedName("hasPre")
    val hasPre: Boolean = false,
    @SerializedName("hasNext")
    val hasNext: Boolean = false
)
