/*
 * Promoter name and avatar from Gson, each empty when absent.
 */
package app.wallet

import com.google.gson.annotations.SerializedName

data class PromoterInfo(
    @SerializedName("name") val name: String = "",
    @SerializedName("avatar") val avatar: String = ""
)
