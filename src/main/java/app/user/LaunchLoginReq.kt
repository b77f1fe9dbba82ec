/*
 * Login request from the bridge call: a source label plus an optional title and subtitle for the
 * login screen, each defaulting to empty.
 */
package app.user

import com.google.gson.annotations.SerializedName

data class LaunchLoginReq(
    @SerializedName("loginFrom")
    private val loginFrom: String = "",
    @SerializedName("title")
    private val title: String = "",
    @SerializedName("subtitle")
    private val subtitle: String = ""
){
    val loginFromValue: String get() = loginFrom
    val titleValue: String get() = title
    val subtitleValue: String get() = subtitle
}
