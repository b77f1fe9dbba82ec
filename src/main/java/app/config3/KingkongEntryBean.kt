package app.config3

import com.google.gson.annotations.SerializedName

/**
 * 金刚位单个配置项
 */
data class KingkongEntryBean(
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("titleKey")
    val titleKey: String = "",
    @SerializedName("schema")
    val schema: String = "",
    @SerializedName("reportKey")
    val reportKey: String = "",
    @SerializedName("introInfo")
    val introInfo: KingkongIntroInfo? = null,
    @SerializedName("minVersion")
    val minVersion: Int = 0  // 最低版本要求
)
