/*
 * Gson-mapped request for the config bridge; absent keys leave null.
 */
package app.user

import com.google.gson.annotations.SerializedName

/**
 * 获取App设置参数
 */
data class GetAppConfigParams(
    @SerializedName("keys")
    private val keys: List<String>? = null
) {
    val keyList: List<String>? get() = keys
}
