package app.bridge.params

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.ImageModel

//用户创建角色以及登录信息
data class SetUserInfoParams (
    /**
     * 用户的 token
     */
    @SerializedName("token")
    val token: String? = null,
    /**
     * 网页中的用户 id
     */
    @SerializedName("userID")
    val userId: String? = null,
    /**
     * 服务端返回的用户实际 id
     */
    @SerializedName("realUserID")
    val realUserId: String? = null,
    /**
     * 角色名
     */
    @SerializedName("webName")
    val webName: String? = null,
    /**
     * 角色头像
     */
    @SerializedName("webAvatar")
    val webAvatar: ImageModel? = null,
    /**
     * 用户头像
     */
    @SerializedName("avatar")
    val avatar: String? = null,
    /**
     * 登录状态
     */
    @SerializedName("loginStatus")
    val loginStatus: Int = 0,
    /**
     * 邮箱
     */
    @SerializedName("email")
    val email: String? = null,
    /**
     * 电话
     */
    @SerializedName("phone")
    val phone: String? = null,

)
