/*
 * Takes a parsed CreateInitParam from the web page and saves it as a draft in the background,
 * passing its type as createType and h5Page as extra data.
 */
package app.creator.jsb

import app.bridge.BridgeResult
import app.bridge.MethodCall
import app.bridge.WebViewHost
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import app.executor.AppDispatchers
import creator.draft.DraftManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log2.CreatorModule.INSTANCE as CreatorModule
import app.log2.Logger
import creator.AncestorViewModel

class SaveDraftBridge(
    val viewModel: AncestorViewModel
) : MethodCall<CreateInitParam> {
    override val methodName = "saveDraft"

    override val function = CreateInitParam::class

    override fun invoke(bridgeContext: WebViewHost, param: CreateInitParam?) {
        Logger.logInfo(CreatorModule, "creator_jsb") { "SaveDraftBridge call data:$param" }
        // A null parameter means parsing failed; the page gets an error result and nothing is
        // saved.
        if (param == null) {
            bridgeContext.dispatch(BridgeResult<Any>(message = "param parse error"))
            return
        }
        // The save runs in a new coroutine scope on the Default dispatcher, not tied to any
        // lifecycle. invoke returns at once, and no success or failure result is dispatched.
        CoroutineScope(AppDispatchers.Default).launch {
            DraftManager.saveDraft(
                createType = param.type,
                data = param,
                extra = param.h5Page
            )
        }
    }
}
