package app.network.response

import com.google.gson.annotations.SerializedName

/**
 * Server response status info from statusInfo field
 */
data class StatusInfo(
  @SerializedName("code") val code: Int? = null,  // 0 means success
  @SerializedName("message") val message: String? = "",
  @SerializedName("serviceTime") val serviceTime: String? = "",
  @SerializedName("requestID") val requestID: String? = "",
  @SerializedName("debugInfo") val debugInfo: String? = ""
) {
  /**
   * Only code is set here; message and the other strings keep their empty defaults.
   */
  /** The message under the names callers read it by. */
  fun message(): String? = message
  val errorMessage: String? get() = message
  val statusCode: Int? get() = code

  companion object {
    /**
     * Creates a successful StatusInfo with code 0.
     */
    fun success(): StatusInfo = StatusInfo(code = 0)
  }
}
