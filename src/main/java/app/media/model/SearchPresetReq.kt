package app.media.model

import com.google.gson.annotations.SerializedName

/**
 * 请求灵感指令列表bean
 */
data class SearchPresetReq(
    @SerializedName("keyword") val keyword: String = "",
    @SerializedName("needHighlight") val needHighlight: Boolean = true,
    @SerializedName("pageNum") val pageNum: Int = 0,
    @SerializedName("pageSize") val pageSize: Int = 30
)
