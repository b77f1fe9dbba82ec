/*
 * A Gson-mapped response whose data is a list, with success judged from statusInfo.
 */
package app.network.response

import com.google.gson.annotations.SerializedName

internal data class ListResp<T>(
  @SerializedName("statusInfo") val statusInfo: StatusInfo? = null,
  @SerializedName("data") val data: List<T>? = null
) {
  /**
   * A missing statusInfo or code yields false, as does any code other than 0.
   */
  val isSuccess: Boolean get() = statusInfo?.code == 0
  val statusMessage: String? get() = statusInfo?.message?.takeIf { it.isNotEmpty() }

}
