/*
 * Gson-mapped request for compositing drawn paths onto an original image: source URI, canvas size,
 * the path list with one shared stroke color and width, and an optional file scene; every field
 * has a default.
 */
package app.media3

import com.google.gson.annotations.SerializedName

data class CompositeAndUploadReq( // 合成并上传请求类
    @SerializedName("original_image_uri") val originalImageUri: String = "",  // 原始图片 URI
    @SerializedName("canvas_width") val canvasWidth: Int = 0, // 画布宽度
    @SerializedName("canvas_height") val canvasHeight: Int = 0, // 画布高度
    @SerializedName("paths") val paths: List<CompositeAndUploadPath> = emptyList(), // 绘制路径列表
    @SerializedName("stroke_color") val strokeColor: String = "", // 笔画颜色
    @SerializedName("stroke_width") val strokeWidth: Double = 0.0, // 笔画宽度
    @SerializedName("file_scene") val fileScene: String? = null, // 文件场景（可选）
)
