/*
 * Declares OptImageReq as the parsed params type and guards invoke before handing over to
 * subclasses.
 */
package app.creator.jsb

import androidx.fragment.app.FragmentActivity
import app.bridge.BridgeResult
import app.bridge.MethodCall
import app.bridge.WebViewHost
import app.creator.bean.OptImageReq
import app.creator2.CreatorWebView
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment

/**
 * A create-page bridge on the page's media ([OptImageReq]): answers a request that did not parse,
 * or that comes while the page has no activity, and hands the rest to [onCall].
 */
abstract class BridgeBase(
    val fragment: VideoCreateFragment,
    val webContext: CreatorWebView,
) : MethodCall<OptImageReq> {
    /**
     * The params class that parsed requests are read into.
     */
    override val function = OptImageReq::class

    override fun invoke(bridgeContext: WebViewHost, params: OptImageReq?) {
        // Params are checked first, so a malformed request is reported as a parse error even when
        // the page has closed.
        if (params == null) {
            bridgeContext.dispatch(BridgeResult<Any>(message = "param parse error"))
            return
        }
        // Each failed check dispatches one result with a message and returns. onCall therefore
        // always gets non-null params and a non-null activity.
        val activity = fragment.activity ?: run {
            bridgeContext.dispatch(BridgeResult<Any>(message = "page closed"))
            return
        }
        onCall(bridgeContext, params, activity)
    }

    abstract fun onCall(bridgeContext: WebViewHost, data: OptImageReq, activity: FragmentActivity)
}
