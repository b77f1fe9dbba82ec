package app.upload

import com.google.gson.annotations.SerializedName

/**
 * 用户上传过的媒体文件，一条数据即一个媒体文件。
 *
 * - [coverURL] 为封面地址
 * - [resourceURL] 为资源地址
 */
data class UploadFileItem(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    // 文件类型
    @SerializedName("fileType") val fileType: Int = 1,
    // 封面地址
    @SerializedName("coverURL") val coverURL: String? = null,
    // 资源地址
    @SerializedName("resourceURL") val resourceURL: String? = null,
    @SerializedName("isBookmarked") val isBookmarked: Boolean = false,
    @SerializedName("createTime") val createTime: Long = 0L,
    @SerializedName("updateTime") val updateTime: Long = 0L,
    @SerializedName("folderIDs") val folderIDs: List<String>? = null,
    @SerializedName("duration") val duration: Long = 0L,
    @SerializedName("durationMs") val durationMs: Long = 0L,
)
