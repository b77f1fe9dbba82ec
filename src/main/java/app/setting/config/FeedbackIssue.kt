/*
 * Gson maps the JSON keys id and text onto an issue's number and text.
 */
package app.setting.config

import com.google.gson.annotations.SerializedName

class FeedbackIssue (

    @SerializedName("id")
    val issueId: Int,

    @SerializedName("text")
    val text: String,
)
