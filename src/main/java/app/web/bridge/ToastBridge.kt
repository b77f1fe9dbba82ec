/*
 * Shows the page's content string as a toast and ignores the call when params or content are null
 * or empty, which also guards the !! below.
 */
package app.web.bridge

import app.bridge.MethodCall
import app.bridge.WebViewHost
import app.bridge.params.ToastParams
import com.pelneren.moss.common.util.ResourceUtils

class ToastBridge : MethodCall<ToastParams> {

    override val function = ToastParams::class
    override val methodName: String = "toast"

    override fun invoke(bridgeContext: WebViewHost, params: ToastParams?) {
        if (!params?.content.isNullOrEmpty()) {
            ResourceUtils.showToast(params!!.content)
        }
    }
}
