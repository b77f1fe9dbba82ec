/*
 * Gson model of one check alert: title, description, two button labels, an image with its
 * position, an action text and URL, a delay and a priority; missing keys fall back to empty
 * strings or zero.
 */
package app.config3

import com.google.gson.annotations.SerializedName

data class CheckAlertItem(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("confirmButton")
    val confirmButton: String = "",
    @SerializedName("cancelButton")
    val cancelButton: String = "",
    @SerializedName("imgUrl")
    val imgUrl: String = "",
    @SerializedName("imgPosition")
    val imgPosition: Int = 0,
    @SerializedName("actionText")
    val actionText: String = "",
    @SerializedName("actionUrl")
    val actionUrl: String = "",
    @SerializedName("delayTime")
    val delayTime: Long = 0,
    @SerializedName("priority")
    val priority: Int = 0,
)
