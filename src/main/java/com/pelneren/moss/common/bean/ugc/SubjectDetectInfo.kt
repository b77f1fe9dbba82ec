package com.pelneren.moss.common.bean.ugc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 主体检测结果
 *
 * @param cdnUrl 检测出的图片的 URL 地址
 * @param characterID 为当前主体生成的 ID
 * @param position 该主体在源图中的位置信息
 * @param newFileID 主体识别后选中的图片ID
 */
@Parcelize
data class SubjectDetectInfo(
    @SerializedName("cdnUrl") val cdnUrl: String = "",
    @SerializedName("characterID") val characterID: String = "",
    @SerializedName("position") val position: Position? = null,
    @JvmField val newFileID: String? = null,
) : Parcelable {

    /**
     * 主体识别后选中的图片ID
     *
     * @param fallback 没有新图片ID时返回的值
     * @return String
     */
    fun getNewFileIdOrDefault(fallback: String): String {
        // Only null falls back. An empty newFileID is returned unchanged. Without @SerializedName,
        // Gson matches this field by its own name, newFileID.
        return newFileID ?: fallback
    }
}
