/*
 * Gson model of a report item whose id stays -1 when omitted.
 */
package app.config3

import com.google.gson.annotations.SerializedName

data class ReportItemBean(
    @SerializedName("title") val title: String = "",
    @SerializedName("id") val id: Int = -1,
)
