package app.bridge.params

import com.google.gson.annotations.SerializedName

/**
 * @Description: 更新应用通用配置参数
 */
data class SetCommonConfigParams(
    @SerializedName("isNightMode") val isNightMode: Boolean = false,
    @SerializedName("bundleName") val bundleName: String? = null,
    @SerializedName("bundleVersion") val bundleVersion: String? = null,
    @SerializedName("language") val language: String? = null
)
