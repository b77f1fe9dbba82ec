package app.media3

import com.google.gson.annotations.SerializedName

/**
 * One picked media item. Keys "fileID" and "hasFace" are camelCase while the others are
 * snake_case, so the JSON keys are not uniform.
 */
data class SelectedMediaItem( // 素材选择结果项数据类
    @SerializedName("image_uri") val imageUri: String = "", // 图片 URI
    @SerializedName("local_uri") val localUri: String? = null, // 本地 URI
    @SerializedName("width") val width: Int = 0, // 图片宽度
    @SerializedName("height") val height: Int = 0, // 图片高度
    @SerializedName("fileID") val fileID: String = "", // 文件 ID
    @SerializedName("hasFace") val hasFace: Boolean = false, // 是否包含人脸
)
