package app.config3

import com.google.gson.annotations.SerializedName

/**
 * 金刚位配置
 */
data class KingkongEntrySectionConfig(
    @SerializedName("items")
    val items: List<KingkongEntryBean> = emptyList(),
    @SerializedName("minVersion")
    val minVersion: Int = 0  // 整个金刚位最低版本要求
)
