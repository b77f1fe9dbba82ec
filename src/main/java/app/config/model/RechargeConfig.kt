package app.config.model

import com.google.gson.annotations.SerializedName

/**
 * 充值功能开关配置。
 */
data class RechargeConfig(
    @SerializedName("enable") val enable: Boolean = false
)
