/*
 * Gson-mapped result of a composite upload, giving the stored file's ID and ossPath plus the
 * composite's width and height.
 */
package app.media3

import com.google.gson.annotations.SerializedName

data class CompositeAndUploadResult( // 合成并上传结果数据类
    @SerializedName("fileID") val fileID: String = "", //文件ID
    @SerializedName("ossPath") val ossPath: String = "", //OSS 路径
    @SerializedName("composite_width") val compositeWidth: Int = 0, //合成图宽度
    @SerializedName("composite_height") val compositeHeight: Int = 0, //合成图高度
)
