/*
 * Keeps the current user's profile, wallet and anonymous flag in the given MMKV store through
 * delegates under fixed keys, while the logged-in flag is a plain in-memory field. Login and
 * session updates store the profile and derive both flags from it. Logout clears the profile,
 * wallet and login flag but leaves the anonymous flag as it was. A refresh fetches user info,
 * stores it and posts the profile and wallet to AccountManager.
 */
package account.profile

import app.account.AccountManager
import com.tencent.mmkv.MMKV
import com.pelneren.moss.account.AccountApi
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.bean.user.UserWalletBean
import kv.JsonPropertyDelegate
import kv.KvPrimitivePropertyDelegate as PrimitivePropertyDelegate
import model.UserInfoResp

class UserProfileHandler(repo: MMKV) {

    var userInfo: UserBean? by JsonPropertyDelegate(UserBean::class, repo, "user_info", null)
    var userWallet: UserWalletBean? by JsonPropertyDelegate(UserWalletBean::class, repo, "user_wallet", null)
    var isAnonymous: Boolean by PrimitivePropertyDelegate(Boolean::class, repo, "is_anonymous", false)

    /**
     * Not stored in the repo, so it starts false on each new instance until onLogin or
     * updateSession sets it.
     */
    var isLoggedIn = false

    fun onLogin(loginResultBean: UserBean) {
        userInfo = loginResultBean
        isAnonymous = loginResultBean.isAnonymousAccount
        isLoggedIn = loginResultBean.isRegistered
    }

    fun onLogout() {
        userInfo = null
        userWallet = null
        isLoggedIn = false
    }

    fun updateSession(loginResultBean: UserBean) {
        userInfo = loginResultBean
        isLoggedIn = loginResultBean.isRegistered
        isAnonymous = loginResultBean.isAnonymousAccount
    }

    fun refreshUserProfile(callback: (UserInfoResp) -> Unit = {}) {
        AccountApi.getUserInfo { resp ->
            if (resp != null && resp.isValid()) {
                // Reached only for a non-null valid response; otherwise stored values stay
                // unchanged and the callback is never called.
                userInfo = resp.userInfo
                userWallet = resp.userWallet

                AccountManager.getMutableUser().postValue(userInfo)
                AccountManager.getMutableWallet().postValue(userWallet)

                callback(resp)
            }
        }
    }
}
