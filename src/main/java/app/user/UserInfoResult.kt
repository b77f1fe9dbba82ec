/*
 * Gson model of a user-info response, with JSON keys that match the property names.
 */
package app.user

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin adds a no-argument constructor, so missing keys
 * keep these defaults, such as gender -1.
 */
data class UserInfoResult(
    @SerializedName("userID")
    val userID: String? = null,
    @SerializedName("userName")
    val userName: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("isAnonymous")
    val isAnonymous: Boolean = false,
    @SerializedName("gender")
    val gender: Int = -1,
    @SerializedName("interests")
    val interests: List<String> = emptyList(),
    @SerializedName("isLogin")
    val isLogin: Boolean = false,
    @SerializedName("isVip")
    val isVip: Boolean = false,
)
