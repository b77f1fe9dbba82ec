/*
 * Gson model of a change title and message, each empty when absent.
 */
package app.config3

import com.google.gson.annotations.SerializedName

data class OldComboBean(
    @SerializedName("changeTitle") val changeTitle: String = "",
    @SerializedName("changeMsg") val changeMsg: String = ""
)
