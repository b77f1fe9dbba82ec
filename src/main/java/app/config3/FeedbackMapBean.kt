/*
 * Gson model of one titled group of report items.
 */
package app.config3

import com.google.gson.annotations.SerializedName

data class FeedbackMapBean(
    @SerializedName("items")
    val items: List<ReportItemBean> = ArrayList(),
    @SerializedName("title")
    val title: String = ""
)
