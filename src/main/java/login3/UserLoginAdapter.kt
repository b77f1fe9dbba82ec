/*
 * Performs an anonymous login through AccountApi. When the response carries a user payload, it
 * registers that user with AccountManager as an anonymous login before passing the response on.
 */
package login3

import app.account.AccountManager
import app.network.response.BaseResp2
import app.account.event.LoginSource
import com.pelneren.moss.account.AccountApi
import com.pelneren.moss.common.bean.user.UserBean
import app.account.service.LoginCallbackProvider

/**
 * 用户登录适配器
 */
class UserLoginAdapter : LoginCallbackProvider {
    override fun requestLogin(callback: (BaseResp2<UserBean>?) -> Unit) {
        AccountApi.loginAnonymous {
            onLoginResult(callback, it)
        }
    }

    private fun onLoginResult(callback: (BaseResp2<UserBean>?) -> Unit, result: BaseResp2<UserBean>?) {
        result?.payload?.let { user ->
            AccountManager.login(user, LoginSource.Anonymous)
        }

        // The callback runs for every outcome, including null or payload-less responses, so
        // callers must check the result themselves.
        callback.invoke(result)
    }
}
