/*
 * Carries a single token string, which stays null when the JSON omits it.
 */
package model

import com.google.gson.annotations.SerializedName

data class TokenBean(
    @SerializedName("token")
    val token: String? = null
)
