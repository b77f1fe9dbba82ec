/*
 * Starts the login check for the page and reports whether the user ended up logged in, either
 * through the WebViewHost or as a Gson string passed to a callback. LoginChecker is injected, and
 * emit builds a LoginConfig from the page's loginFrom.
 */
package app.web.bridge

import app.bridge.BridgeResult
import app.bridge.MethodCall
import app.bridge.WebViewHost
import app.bridge.params.LoginParams
import app.common3.getGson
import app.login.LoginChecker
import com.pelneren.moss.common.ui.context.LoginConfig
import compose.JsBridgeCallback
import kotlin.reflect.KClass

class LaunchLoginBridge(
    private val loginCheck: LoginChecker,
) : MethodCall<LoginParams>, JsBridgeCallback<LoginParams> {
    override val methodName: String = "launchLogin"

    override val function = LoginParams::class

    override fun invoke(bridgeContext: WebViewHost, params: LoginParams?) {
        emit(params) { result -> bridgeContext.dispatch(result) }
    }

    override fun callForResult(params: LoginParams?, callback: ((String) -> Unit)?) {
        emit(params) { result -> callback?.invoke(getGson().toJson(result)) }
    }

    private fun emit(params: LoginParams?, finish: (BridgeResult<Any?>) -> Unit) {
        try {
            // A missing loginFrom becomes an empty string, which is used both in the config and as
            // the second argument.
            val loginFrom = params?.loginFrom.orEmpty()
            // The result arrives through this callback: true maps to code 0 and false to -1.
            loginCheck.doAfterLogin(LoginConfig(loginFrom = loginFrom), loginFrom) { loggedIn ->
                finish(
                    BridgeResult(code = if (loggedIn) 0 else -1),
                )
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException thrown while starting the check is reported as code -1
            // instead of escaping the bridge.
            finish(BridgeResult(code = -1))
        }
    }
}
