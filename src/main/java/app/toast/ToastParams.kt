/*
 * Bridge parameters for toast; content defaults to an empty string.
 */
package app.toast

import com.google.gson.annotations.SerializedName

data class ToastParams (
    @SerializedName("content") val content: String = ""
)
