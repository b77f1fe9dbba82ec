package app.upload

import com.google.gson.annotations.SerializedName

/**
 * 上传到OSS的媒体文件信息。
 */
data class UploadFileBean(
    @SerializedName("fileID") val fileID: String? = "",
    @SerializedName("ossPath") val ossPath: String? = "",
    @SerializedName("hasFace") val hasFace: Boolean? = null,
    @SerializedName("width") val width: Int = 0,
    @SerializedName("height") val height: Int = 0,
    @SerializedName("duration") val duration: Long = 0L,
    @SerializedName("fileSize") val fileSize: Long = 0L,

    @SerializedName("mimeType") val mimeType: String? = null,

    // 角色相关字段
    @SerializedName("characterUrl") val characterUrl: String? = null,
    @SerializedName("characterId") val characterId: String? = null,
    @SerializedName("coverUrl") val coverUrl: String? = null,

    // 本地文件路径（不序列化）
    @Transient val localUri: String? = null,
    @Transient val coverUri: String? = null,
) {
    /** The file id, as the image pickers read it. */
    val fileIdAlt: String? get() = fileID
}
