package app.push

import com.google.gson.annotations.SerializedName

/**
 * pushtoken、登录态、推送通道信息
 */
data class DevicePushInfo(
    @SerializedName("deviceToken") val deviceToken: String? = null,
    //登录态
    @SerializedName("status")
    val loginStatus: Int,
    @SerializedName("pushChannel")
    val pushChannel: String,
    @SerializedName("systemPushSwitch")
    val systemPushSwitch: Boolean
)
