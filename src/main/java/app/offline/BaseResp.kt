/*
 * Gson maps the status code and message; the code defaults to -1.
 */
package app.offline

import com.google.gson.annotations.SerializedName

data class BaseResp(
    @SerializedName("status_code") val statusCode: Int = -1,
    @SerializedName("status_msg") val statusMsg: String = ""
)
