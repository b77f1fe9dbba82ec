package app.bridge

import com.google.gson.annotations.SerializedName

/**
 * A statusCode of -1 is the default when none was supplied.
 */
data class BridgeResult<T>(
    @SerializedName("statusCode")
    private val statusCode: Int = -1,
    @SerializedName("errMsg")
    private val errMsg: String = "",
    @SerializedName("data")
    private val data: T? = null
) {
    val payload: T?
        get() = data

    val message: String
        get() = errMsg

    val code: Int
        get() = statusCode
}
