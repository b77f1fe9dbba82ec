/*
 * Runs subject detection on the first reference media sent by the page. When detection returns
 * media, the result goes back through webContext.onReferMediaChanged after withReferSize is
 * applied with the input as source. Input is checked synchronously, and detection runs in the
 * fragment's lifecycle scope.
 */
package app.creator.jsb

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.bridge.BridgeResult
import app.bridge.WebViewHost
import com.pelneren.moss.business.creator.api.bean.SubjectDetectParam
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment
import app.executor.AppDispatchers
import app.creator2.CreatorWebView
import app.creator.bean.OptImageReq
import kotlinx.coroutines.launch
import app.log2.CreatorModule.INSTANCE as CreatorModule
import app.log2.Logger
import app.creator.util.withReferSize

class SubjectDetectBridge(
    fragment: VideoCreateFragment,
    webContext: CreatorWebView,
) : BridgeBase(fragment, webContext) {
    override val methodName = "detectSubject"

    override fun onCall(bridgeContext: WebViewHost, data: OptImageReq, activity: FragmentActivity) {
        // Only the first entry is used. A null or empty list gives the same "detect url empty"
        // error as a blank url or fileId below.
        val imageId = data.mediaList?.getOrNull(0) ?: run {
            bridgeContext.dispatch(BridgeResult<Any>(message = "detect url empty"))
            return
        }
        if (imageId.url.isEmpty() || imageId.fileId.isEmpty()) {
            bridgeContext.dispatch(BridgeResult<Any>(message = "detect url empty"))
            return
        }
        // lifecycleScope cancels this coroutine when the fragment is destroyed, so a result that
        // arrives after that is never sent.
        fragment.lifecycleScope.launch(AppDispatchers.Main) {
            val nativeMedia = fragment.viewModel.detectSubject(
                SubjectDetectParam(
                    type = data.type,
                    nativeMedia = imageId
                )
            )

            Logger.logInfo(CreatorModule, "creator_jsb") {
                "SubjectDetectBridge pickImageSubject result:$nativeMedia"
            }

            // A null result ends quietly: the page gets neither media nor an error.
            if (nativeMedia == null) {
                return@launch
            }

            webContext.onReferMediaChanged(listOf(nativeMedia.withReferSize(imageId)))
        }
    }
}
