/*
 * Logs users in by phone. SMS-code login calls AccountApi.loginBySmsCode and passes the response
 * through notifyLoginResult, which records any returned user in AccountManager before handing the
 * response to the caller. Requesting a code calls AccountApi.smsSend and relays its result.
 */
package app.account.login

import app.account.event.LoginSource
import login.LoginService
import app.account.AccountManager
import app.account.net.AccountDependency
import app.annotation.ServiceMethod
import app.network.response.BaseResp2
import com.pelneren.moss.account.AccountApi
import com.pelneren.moss.common.bean.user.UserBean

class PhoneLoginService : LoginService {
    override fun onFailure(dependency: AccountDependency) {
        super.onFailure(dependency)
    }

    @ServiceMethod
    override fun loginWithPhoneCode(
        phone: String,
        code: String,
        regionCode: String,
        callback: (BaseResp2<UserBean>?) -> Unit
    ) {
        AccountApi.loginBySmsCode(
            phone = phone,
            code = code,
            regionCode = regionCode,
        ) { resp ->
            notifyLoginResult(callback, resp)
        }
    }

    @ServiceMethod
    override fun loginWithPhoneOrEmail(
        phone: String?,
        email: String?,
        regionCode: String,
        callback: Function3<Boolean, String, Int, Unit>
    ) {
        // Only phone and regionCode reach smsSend. A null message becomes an empty string, because
        // the callback takes a non-null String.
        AccountApi.smsSend(
            phone = phone,
            regionCode = regionCode,
        ) { success, message, code -> callback.invoke(success, message.orEmpty(), code) }
    }
    /**
     * 通知登录结果
     * @param callback 结果回调
     * @param resp 返回的登录结果
     */
    private fun notifyLoginResult(
        callback: (BaseResp2<UserBean>?) -> Unit,
        resp: BaseResp2<UserBean>?
    ) {
        // Only a response with a payload logs the user in, tagged LoginSource.Captcha. A null
        // response or payload skips this step but still reaches the callback.
        resp?.payload?.let {
            AccountManager.login(
                bean = it,
                from = LoginSource.Captcha
            )
        }
        callback.invoke(resp)
    }

}
