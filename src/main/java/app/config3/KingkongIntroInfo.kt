package app.config3

import com.google.gson.annotations.SerializedName

/**
 * 金刚位介绍信息
 */
data class KingkongIntroInfo(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("titleKey")
    val titleKey: String = "",
    @SerializedName("subtitle")
    val subtitle: String = "",
    @SerializedName("subtitleKey")
    val subtitleKey: String = "",
    @SerializedName("mediaUrl")
    val mediaUrl: String = "",
    @SerializedName("coverUrl")
    val coverUrl: String = "",
    @SerializedName("mediaWidth")
    val mediaWidth: Int = 0,
    @SerializedName("mediaHeight")
    val mediaHeight: Int = 0,
    @SerializedName("buttonText")
    val buttonText: String = "",
    @SerializedName("buttonTextKey")
    val buttonTextKey: String = ""
)
