/*
 * Reply sent to the page: statusCode defaults to -1, errMsg to empty, data to null.
 */
package app.bridge

import com.google.gson.annotations.SerializedName

data class BridgeResult<T>(
    @SerializedName("statusCode")
    val code: Int = -1,
    @SerializedName("errMsg")
    val message: String = "",
    @SerializedName("data")
    private val data: T? = null
) {
    val payload: T?
        get() = data
}
