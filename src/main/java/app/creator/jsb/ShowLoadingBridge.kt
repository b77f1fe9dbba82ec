/*
 * Shows the fragment's loading state, using text sent by the web page.
 */
package app.creator.jsb

import app.bridge.MethodCall
import app.bridge.WebViewHost
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment
import app.creator.bean.ShowLoadingReq
import app.paging.LoadingState
import app.log2.CreatorModule.INSTANCE as CreatorModule
import app.log2.Logger

/**
 * 显示 loading，文案取自 H5 传入的 text。
 */
class ShowLoadingBridge(
    private val fragment: VideoCreateFragment
) : MethodCall<ShowLoadingReq> {
    override val methodName = "showLoading"

    override val function = ShowLoadingReq::class

    /**
     * A null request or null text still shows loading, with empty content. No result is ever
     * dispatched back to the page.
     */
    override fun invoke(bridgeContext: WebViewHost, p: ShowLoadingReq?) {
        Logger.logInfo(CreatorModule, "creator_jsb") { "ShowLoadingBridge call params: $p" }
        val content = p?.text.orEmpty()
        fragment.showLoading(fragment, LoadingState(content = content))
    }
}
