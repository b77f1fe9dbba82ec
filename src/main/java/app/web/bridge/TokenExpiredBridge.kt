/*
 * Forwards the page's "onTokenExpired" call to the injected onExpired callback and ignores the
 * JumpPageParams it receives.
 */
package app.web.bridge

import app.bridge.MethodCall
import app.bridge.WebViewHost
import app.bridge.params.JumpPageParams

class TokenExpiredBridge(
        val onExpired: () -> Unit
) : MethodCall<JumpPageParams> {

    override val function = JumpPageParams::class

    override val methodName: String = "onTokenExpired"

    override fun invoke(bridgeContext: WebViewHost, params: JumpPageParams?) {
        onExpired()
    }
}
