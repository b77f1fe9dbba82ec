package app.bridge.params

import com.google.gson.annotations.SerializedName

/**
 * @Description: Html bridge 方法参数类： 批量传递视频 ID
 */
class VideoIdsParams(
    @SerializedName("videoIds") val videoIds: List<String>? = null
)
