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
        val user = AccountManager.currentUser
        val userId = user?.realUserId
        val userName = user?.userName
        // An empty medium URL counts as missing, which makes the fallback below also apply.
        var avatarUrl = user?.avatarInfoValue?.mediumUrl?.takeIf { it.isNotEmpty() }
        // Falls back to avatarValue when the medium avatar is null or empty; the result may still
        // be null.
        if (avatarUrl.isNullOrEmpty()) {
            avatarUrl = user?.avatarValue
        }
        val account = user?.emailValue
        val userToken = AccountManager.userStore.token
        // With no current user every field is null, false, -1 or empty, but the token and login
        // state are still read from AccountManager.
        val anonymousAccount = user?.isAnonymousAccount ?: false
        val userGender = user?.genderValue ?: -1
        val preferredForms = user?.interestsValue ?: emptyList()
        val loggedIn = AccountManager.isLoggedIn

        // Any nonzero privilegeType means VIP; a missing equity value counts as 0, so not VIP.
        val vipStatus = (ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
            .userEquityFlow.value?.privilegeType ?: 0) != 0

        val result = UserInfoResult(
            userId = userId,
            userName = userName,
            userAvatar = avatarUrl,
            account = account,
            userToken = userToken,
            anonymousAccount = anonymousAccount,
            userGender = userGender,
            preferredForms = preferredForms,
            isLoggedIn = loggedIn,
            vipStatus = vipStatus,
        )

        context.respond(RNBridgeResult.success(result))
    }
}
