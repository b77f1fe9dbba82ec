/*
 * Every call has an empty default, so a service overrides only what it supports. A call it does
 * not override does nothing, and its callback is never invoked.
 */
package app.account.service

import app.account.net.AccountDependency
import app.network.response.BaseResp2
import com.pelneren.moss.common.bean.user.UserBean

/**
 * A login service registered with AccountManager (registerService / getService). Each service
 * overrides the calls it offers.
 */
interface AccountService {
    /** Handed the app's dependency when AccountManager starts. */
    fun setDependency(depend: AccountDependency) {}

    fun onFailure(dependency: AccountDependency) {}

    /** Signs in (anonymously when the service has no other way) and reports the result. */
    fun requestLogin(callback: (BaseResp2<UserBean>?) -> Unit) {}

    fun loginWithPhoneCode(phone: String, code: String, regionCode: String, callback: (BaseResp2<UserBean>?) -> Unit) {}

    /**
     * Reports through a three-argument function rather than a response object.
     */
    fun loginWithPhoneOrEmail(phone: String?, email: String?, regionCode: String, callback: Function3<Boolean, String, Int, Unit>) {}
}

/** The service AccountManager signs the user in through when a page asks for a login. */
interface LoginCallbackProvider : AccountService
