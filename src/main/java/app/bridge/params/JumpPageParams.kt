/*
 * Gson maps one JSON key, openUrl, into a string that defaults to empty.
 */
package app.bridge.params

import com.google.gson.annotations.SerializedName

data class JumpPageParams(
    @SerializedName("openUrl") val openUrl: String = ""
)
