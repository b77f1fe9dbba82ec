/*
 * Handles the page's "back" call by finishing the activity found from the host's context, and does
 * nothing when none is found.
 */
package app.web.bridge

import app.bridge.MethodCall
import app.bridge.WebViewHost
import com.pelneren.moss.common.util.findActivity

/**
 * webview返回
 */
class BackBridge : MethodCall<Any> {

    override val methodName: String = "back"

    override fun invoke(bridgeContext: WebViewHost, value: Any?) {
        bridgeContext.context.findActivity()?.finish()
    }
}
