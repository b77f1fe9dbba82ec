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

    override fun paramsClass(): KClass<JumpPageParams> = JumpPageParams::class

    override fun invoke(bridgeContext: WebViewHost, params: JumpPageParams?) = open(params)

    override fun open(params: JumpPageParams?) {
        val target = params?.openUrlValue?.takeIf(String::isNotBlank) ?: return
        val activity = ActivityTracker.currentActivity() ?: return
        val handledDownload = WebViewClientEntity.WebFileDownloader.handleWebLink(activity, target)
        if (!handledDownload) {
            ClaymoreServiceLoader.loadFirst<Navigator>().navigate(activity, target)
        }
    }
}
