/*
 * Forwards the page's onPageReady signal to the host config and ignores the String parameter.
 */
package app.web.bridge

import app.bridge.MethodCall
import app.bridge.WebViewHost

class PageReadyBridge : MethodCall<String> {
    override val methodName: String = "onPageReady"

    override fun invoke(bridgeContext: WebViewHost, params: String?) {
        bridgeContext.host.config.onPageReady()
    }
}
