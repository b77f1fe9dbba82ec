/*
 * A listener overrides only the callbacks it uses, because every method has an empty or forwarding
 * default. The three entry points forward to older callback names, so a listener written against
 * either name gets the event.
 */
package app.account.listener

import app.account.event.LoginSource
import app.account.event.LogoutSource
import com.pelneren.moss.common.bean.user.UserBean

/**
 * Told by AccountManager, on the main thread, when the user signs in, signs out or an anonymous
 * account becomes a registered one. Callers name the same events differently: onLoginSuccess and
 * onLoginSucceeded hear onLogin, onLogoutSucceeded hears onLogout, onRegisterSuccess hears
 * onUpgrade. The other callbacks are not sent by AccountManager.
 */
interface LoginListener {
    /**
     * onLoginSuccess runs before onLoginSucceeded. A listener that overrides onLogin itself skips
     * both unless it calls super.
     */
    fun onLogin(loginFrom: LoginSource, user: UserBean) {
        onLoginSuccess(loginFrom, user)
        onLoginSucceeded(loginFrom, user)
    }

    fun onLogout(logoutFrom: LogoutSource, user: UserBean) = onLogoutSucceeded(logoutFrom, user)

    fun onUpgrade(loginFrom: LoginSource, user: UserBean) = onRegisterSuccess(loginFrom, user)

    fun onLoginSuccess(loginFrom: LoginSource, user: UserBean) {}
    fun onLoginSucceeded(loginFrom: LoginSource, user: UserBean) {}
    fun onLogoutSucceeded(logoutFrom: LogoutSource, user: UserBean) {}
    fun onRegisterSuccess(loginFrom: LoginSource, user: UserBean) {}
    /**
     * These defaults do nothing, and nothing in this interface forwards to them.
     */
    fun onLoginFromCache(loginFrom: LoginSource, user: UserBean) {}
    fun onLoginRefresh(loginFrom: LoginSource, user: UserBean) {}
    fun onAccountChanged(loginFrom: LoginSource, user: UserBean) {}
    fun onBeforeLogin(loginFrom: LoginSource, user: UserBean) {}
    fun onAfterLogin(loginFrom: LoginSource, user: UserBean) {}
}
