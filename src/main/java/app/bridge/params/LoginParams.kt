/*
 * Gson maps a loginFrom string and an optional integer loginAction, left null when absent.
 */
package app.bridge.params

import com.google.gson.annotations.SerializedName

data class LoginParams(
    @SerializedName("loginFrom") val loginFrom: String = "",
    @SerializedName("loginAction") val loginAction: Int? = null
)
