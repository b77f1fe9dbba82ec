package app.config.model

import com.google.gson.annotations.SerializedName

/**
 * 工具拉取开关配置。
 */
data class ToolsConfig(
    @SerializedName("allToolsFetchEnabled")
    val allToolsFetchEnabled: Boolean = false
)
