/*
 * Gson-mapped toast bridge parameters. content is null when missing.
 */
package app.toast2

import com.google.gson.annotations.SerializedName

data class ToastParams(
  @SerializedName("content")
  val content: String? = null
)
