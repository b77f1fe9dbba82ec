package app.config.model

import com.google.gson.annotations.SerializedName

/**
 * Discord 配置。
 */
data class DiscordConfig(
    @SerializedName("enable") val enable: Boolean = false,
    @SerializedName("link") val link: String = ""
)
