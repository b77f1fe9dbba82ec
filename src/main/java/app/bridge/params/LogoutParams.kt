/*
 * Gson maps the JSON key loginOutFrom into one string that defaults to empty.
 */
package app.bridge.params

import com.google.gson.annotations.SerializedName

data class LogoutParams(
    @SerializedName("loginOutFrom") val loginOutFrom: String = ""
)
