package app.config.model

import com.google.gson.annotations.SerializedName

/**
 * 日志加密配置。
 */
data class LogEncryptConfig(
    @SerializedName("key") val key: String = "",
    @SerializedName("iv") val iv: String = ""
)
