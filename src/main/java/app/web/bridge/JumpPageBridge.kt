/*
 * Opens a URL that the page asks for from the current foreground activity. WebFileDownloader gets
 * the first chance to handle it as a download, and otherwise it goes to the first loaded
 * Navigator.
 */
package app.web.bridge

import annotations.ClaymoreServiceLoader
import app.bridge.MethodCall
import app.bridge.WebViewHost
import app.bridge.params.JumpPageParams
import app.common3.ActivityTracker
import app.relink.Navigator
import compose.JsBridgeCallback
import kotlin.reflect.KClass

class JumpPageBridge : MethodCall<JumpPageParams>, JsBridgeCallback<JumpPageParams> {
    override val methodName: String = "jumpPage"

    override val function = JumpPageParams::class

    override fun invoke(bridgeContext: WebViewHost, params: JumpPageParams?) = call(params)

    override fun call(params: JumpPageParams?) {
        // If params are null or the URL is missing or blank, the call ends silently and sends
        // nothing back.
        val target = params?.openUrl?.takeIf(String::isNotBlank) ?: return
        // Without a current activity there is nothing to open from, so the request is dropped.
        val activity = ActivityTracker.currentActivity() ?: return
        val handledDownload = WebFileDownloader.handleWebLink(activity, target)
        if (!handledDownload) {
            ClaymoreServiceLoader.loadFirst(Navigator::class.java).navigate(activity, target)
        }
    }
}
