/*
 * Answers common.getUserInfo by gathering the current account's fields into a UserInfoResult,
 * always responding with success. With no current user, the per-user fields are null except
 * isAnonymous false, gender -1 and interests empty. Token and login state are read separately from
 * the account manager.
 */
package app.user

import app.account.AccountManager
import app.wallet2.ConfigService
import annotations.ClaymoreServiceLoader
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult

class GetUserInfoBridge : Bridge<Nothing> {
    override val methodName: String = "common.getUserInfo"

    override val paramsClass: Nothing? get() = null

    override fun call(context: BridgeContext, params: Nothing?) {
        val user = AccountManager.getCurrentUser()
        val userId = user?.realUserId
        val userName = user?.username
        // The medium avatar is preferred; an empty or missing one falls back to the plain avatar
        // field.
        var avatarUrl = user?.avatarInfo?.avatarMedium?.takeIf { it.isNotEmpty() }
        if (avatarUrl.isNullOrEmpty()) {
            avatarUrl = user?.avatar
        }
        val account = user?.email
        val userToken = AccountManager.getUserStore().token
        val anonymousAccount = user?.isAnonymousAccount ?: false
        val userGender = user?.gender ?: -1
        val preferredForms = user?.interests ?: emptyList()
        val loggedIn = AccountManager.isLoggedIn()

        // VIP means a non-zero privilegeType; with no equity value yet it counts as 0, so not VIP.
        val vipStatus = (ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
            .getEquityLiveData().value?.privilegeType ?: 0) != 0

        val result = UserInfoResult(
            userID = userId,
            userName = userName,
            avatar = avatarUrl,
            email = account,
            token = userToken,
            isAnonymous = anonymousAccount,
            gender = userGender,
            interests = preferredForms,
            isLogin = loggedIn,
            isVip = vipStatus,
        )

        context.respond(RNBridgeResult.success(result))
    }
}
