/*
 * Gson-mapped request for recent photos; count defaults to four.
 */
package app.media3

import com.google.gson.annotations.SerializedName

data class GetRecentPhotosReq( // 获取最近照片请求数据类
    @SerializedName("count") val count: Int = 4, // 返回照片数量，默认4张，按修改时间倒序
)
