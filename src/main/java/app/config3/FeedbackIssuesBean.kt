/*
 * Gson model splitting issue groups into feedback and report lists, each defaulting to empty.
 */
package app.config3

import com.google.gson.annotations.SerializedName

data class FeedbackIssuesBean(
    @SerializedName("feedback_map")
    val feedbackMapBean: List<FeedbackMapBean> = ArrayList(),
    @SerializedName("report_map")
    val reportMap: List<FeedbackMapBean> = ArrayList()
)
