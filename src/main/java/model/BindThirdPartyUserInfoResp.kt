package model

import com.google.gson.annotations.SerializedName

/**
 * 三方账号用户资料的映射.
 */
data class BindThirdPartyUserInfoResp(
    @SerializedName("unionID")
    val unionId: String? = "",

    @SerializedName("avatar")
    val userAvatar: String? = "",

    @SerializedName("name")
    val nickName: String? = ""
)
