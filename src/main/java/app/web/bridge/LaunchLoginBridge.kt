package app.web.bridge

import app.bridge.BridgeResult
import app.bridge.MethodCall
import app.bridge.WebViewHost
import app.bridge.params.LoginParams2
import app.common3.getGson
import app.login.LoginChecker
import app.ui.context.checkLogin
import compose.JsBridgeCallback
import kotlin.reflect.KClass

class LaunchLoginBridge(
    private val loginCheck: LoginChecker,
) : MethodCall<LoginParams2>, JsBridgeCallback<LoginParams2> {
    override val methodName: String = "launchLogin"

    override val function = LoginParams2::class

    override fun invoke(bridgeContext: WebViewHost, params: LoginParams2?) {
        emit(params) { result -> bridgeContext.dispatch(result) }
    }

    override fun callForResult(params: LoginParams2?, callback: ((String) -> Unit)?) {
        emit(params) { result -> callback?.invoke(getGson().toJson(result)) }
    }

    private fun emit(params: LoginParams2?, finish: (BridgeResult<Any?>) -> Unit) {
        try {
            loginCheck.checkLogin(
                loginFrom = params?.loginFromValue.orEmpty(),
                callback = { loggedIn ->
                    finish(
                        BridgeResult(code = if (loggedIn) 0 else -1),
                    )
                },
            )
        } catch (e: IllegalStateException) {
            finish(BridgeResult(code = -1))
        }
    }
}
