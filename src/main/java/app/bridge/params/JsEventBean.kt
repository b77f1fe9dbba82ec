/*
 * Gson maps the JSON keys id and params; params stays a raw string.
 */
package app.bridge.params

import com.google.gson.annotations.SerializedName

data class JsEventBean(
    @SerializedName("id") val id: String = "",
    @SerializedName("params") val params: String = ""
)
