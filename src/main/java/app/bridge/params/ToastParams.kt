/*
 * Carries the text of a toast message, mapped from the JSON key "content".
 */
package app.bridge.params

import com.google.gson.annotations.SerializedName

data class ToastParams(
    /**
     * 消息内容
     */
    @SerializedName("content")
    val content: String = "",
)
