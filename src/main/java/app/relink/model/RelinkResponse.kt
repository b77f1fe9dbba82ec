/*
 * Response envelope for Gson; every field has a default, with code 0 and the rest null.
 */
package app.relink.model

import com.google.gson.annotations.SerializedName

data class RelinkResponse(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("requestId")
    val requestId: String? = null,
    @SerializedName("data")
    val data: RelinkData? = null,
)
