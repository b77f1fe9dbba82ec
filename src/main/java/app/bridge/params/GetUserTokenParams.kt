package app.bridge.params

import com.google.gson.annotations.SerializedName

/**
 * @Description: 获取 token
 */
data class GetUserTokenParams(
    @SerializedName("token") val token: String? = null
)
