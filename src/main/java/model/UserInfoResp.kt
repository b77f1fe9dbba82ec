package model

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.bean.user.UserWalletBean

/**
 * Gson fills fields by reflection, so a key absent from the JSON may leave userInfo or userWallet
 * null despite the defaults.
 */
data class UserInfoResp(
    @SerializedName("userInfo")
    val userInfo: UserBean = UserBean(),
    @SerializedName("wallet")
    val userWallet: UserWalletBean = UserWalletBean(),
) {
    /**
     * 判断数据是否有效
     */
    fun isValid() = userInfo.hasUserId() && userWallet.hasBalance()
}
