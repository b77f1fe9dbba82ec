/*
 * Gson wrapper holding the list of check alerts under the data key.
 */
package app.config3

import com.google.gson.annotations.SerializedName

data class CheckAlertBean(
    @SerializedName("data")
    val `data`: List<CheckAlertItem>
)
