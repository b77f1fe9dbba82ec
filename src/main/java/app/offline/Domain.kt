/*
 * Gson-mapped pair of optional debug and release domain strings.
 */
package app.offline

import com.google.gson.annotations.SerializedName

data class Domain(
    @SerializedName("debug") val debug: String? = null,
    @SerializedName("release") val release: String? = null
)
