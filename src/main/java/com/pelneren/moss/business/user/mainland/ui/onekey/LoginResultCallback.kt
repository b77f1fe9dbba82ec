/*
 * Passes AccountManager login events back to LoginProxyActivity: both onAccountChanged and
 * onLoginSuccess call finishWithResult with success=true, echoing the activity's actionId (or -1
 * when absent) and data. LoginProxyActivity adds this listener when it starts and removes it when
 * its scope closes.
 */
package com.pelneren.moss.business.user.mainland.ui.onekey

import com.pelneren.moss.business.user.api.LoginResultParams
import com.pelneren.moss.common.bean.user.UserBean
import app.account.listener.LoginListener
import app.account.event.LoginSource

class LoginResultCallback(private val activity: LoginProxyActivity) : LoginListener {

    override fun onAccountChanged(loginFrom: LoginSource, user: UserBean) {
        activity.finishWithResult(
            loginFrom,
            LoginResultParams(activity.loginParams?.actionId ?: -1, true, activity.loginParams?.data),
        )
    }

    override fun onLoginSuccess(loginFrom: LoginSource, user: UserBean) {
        activity.finishWithResult(
            loginFrom,
            LoginResultParams(activity.loginParams?.actionId ?: -1, true, activity.loginParams?.data),
        )
    }
}
