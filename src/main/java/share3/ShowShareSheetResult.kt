/*
 * Holds the reply that the share sheet bridge sends on success.
 */
package share3

import com.google.gson.annotations.SerializedName

data class ShowShareSheetResult(
    @SerializedName("channel")
    val channel: String = "system",
    @SerializedName("success")
    val success: Boolean = true,
)
