/*
 * Triggers a device vibration through ViewUtils whenever the page calls "vibrate", ignoring any
 * params.
 */
package app.web.bridge

import app.bridge.MethodCall
import app.bridge.WebViewHost
import com.pelneren.moss.common.util.ViewUtils

class VibrateBridge : MethodCall<Any> {

    override val methodName: String = "vibrate"

    override fun invoke(bridgeContext: WebViewHost, params: Any?) {
        ViewUtils.vibrate()
    }
}
