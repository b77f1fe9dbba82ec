/*
 * Payload carrying a deep link, read from the JSON key "deepLink".
 */
package app.relink.model

import com.google.gson.annotations.SerializedName

data class RelinkData(
    @SerializedName("deepLink")
    val deeplink: String? = null,
)
