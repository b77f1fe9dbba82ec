/*
 * Maps the panel type requested by the web page to a CreatePanelButton and forwards it, together
 * with the full request, to CreatorCallbacks.handleEvent.
 */
package app.creator.jsb

import app.bridge.BridgeResult
import app.bridge.MethodCall
import app.bridge.WebViewHost
import app.creator2.CreatePanelButton
import app.creator2.CreatorCallbacks
import app.creator.bean.ShowCreatePanelReq
import app.log2.CreatorModule.INSTANCE as CreatorModule
import app.log2.Logger

/**
 * 根据 H5 传入的类型打开对应的创作面板。
 */
class ShowCreatePanelBridge(
    val panel: CreatorCallbacks
) : MethodCall<ShowCreatePanelReq> {
    override val methodName = "showCreatePanel"

    override val function = ShowCreatePanelReq::class

    override fun invoke(bridgeContext: WebViewHost, data: ShowCreatePanelReq?) {
        Logger.logInfo(CreatorModule, "creator_jsb") { "ShowCreatePanelBridge call data:$data" }
        // A null request means parsing failed, so an error is dispatched before any lookup.
        if (data == null) {
            bridgeContext.dispatch(BridgeResult<Any>(message = "param parse error"))
            return
        }
        // The first entry whose type equals data.type is used; if none matches, the page receives
        // an "unsupported panel" error instead.
        CreatePanelButton.entries.find { it.type == data.type }?.let {
            panel.handleEvent(it, data)
        } ?: run {
            bridgeContext.dispatch(BridgeResult<Any>(message = "unsupported panel"))
        }
    }
}
