/*
 * Handles the page's "onWebLogout" call by logging the account out, with the logout source chosen
 * from loginOutFrom.
 */
package app.web.bridge

import app.account.AccountManager
import app.account.event.LogoutSource
import app.bridge.BridgeResult
import app.bridge.MethodCall
import app.bridge.WebViewHost
import app.bridge.params.LogoutParams

/**
 * Web主动登出回调
 */
class WebLogoutBridge : MethodCall<LogoutParams> {

    override val methodName: String = "onWebLogout"

    override val function = LogoutParams::class

    override fun invoke(bridgeContext: WebViewHost, value: LogoutParams?) {
        try {
            // "tokenExpired" logs out directly and sends no reply. "logOff", any other value, or
            // null params use the verified logout, which replies 0 or -1 from its callback's
            // boolean.
            if (value?.loginOutFrom == "tokenExpired") {
                AccountManager.logout(LogoutSource.TokenExpired)
            } else {
                val source =
                    if (value?.loginOutFrom == "logOff") LogoutSource.LogOff else LogoutSource.Manual
                AccountManager.logoutWithVerify(source) {
                    bridgeContext.dispatch(BridgeResult<Any>(if (it) 0 else -1))
                }
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException from either logout call is reported to the page as -1.
            val result = BridgeResult<Any>(-1)
            bridgeContext.dispatch(result)
        }
    }
}
