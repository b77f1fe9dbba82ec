/*
 * Sends the page the current account token, read synchronously from AccountManager's user store
 * and wrapped in GetUserTokenParams.
 */
package app.web.bridge

import app.account.AccountManager
import app.bridge.BridgeResult
import app.bridge.MethodCall
import app.bridge.WebViewHost
import app.bridge.params.GetUserTokenParams

class GetUserTokenBridge : MethodCall<Any?> {
    override val methodName: String = "getUserToken"

    override fun invoke(bridgeContext: WebViewHost, params: Any?) {
        val store = AccountManager.getUserStore()
        // The code is always 0, whatever the token holds.
        bridgeContext.dispatch(
            BridgeResult(
                code = 0,
                data = GetUserTokenParams(token = store.token),
            ),
        )
    }
}
