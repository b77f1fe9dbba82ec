/*
 * Gson model of one appeal option: display text and numeric id.
 */
package app.config3

import com.google.gson.annotations.SerializedName

data class AppealOptionItemBean(
    @SerializedName("text")
    val `text`: String = "",
    @SerializedName("id")
    val id: Int = -1
)
