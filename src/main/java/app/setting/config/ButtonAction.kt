/*
 * Gson fills these two strings from the JSON keys default and nonmember.
 */
package app.setting.config

import com.google.gson.annotations.SerializedName

data class ButtonAction(

    @SerializedName("default")
    val default: String = "",

    @SerializedName("nonmember")
    val nonmember: String = "",

)
