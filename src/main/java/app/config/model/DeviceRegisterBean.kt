package app.config.model

import com.google.gson.annotations.SerializedName

/**
 * 设备注册信息数据类。
 */
data class DeviceRegisterBean(
    @SerializedName("deviceID") val deviceID: String,
    @SerializedName("isNewDevice") val isNewDevice: Int?,
)
