/*
 * Answers the "batchDownloadVideos" page call by opening the video more-options dialog in batch
 * mode for the given ids, rather than starting any download here.
 */
package app.web.bridge

import app.bridge.MethodCall
import app.bridge.WebViewHost
import app.bridge.params.VideoIdsParams
import app.feed3.toDisplayItemAt
import com.pelneren.moss.business.detail.api.VideoMoreDialogArgs
import com.pelneren.moss.common.bean.video.CommonInfo
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.util.findActivity
import app.common3.ActivityTracker
import detail.video.DetailNavigator
import annotations.ClaymoreServiceLoader
import kotlin.reflect.KClass

class BatchDownloadVideosBridge : MethodCall<VideoIdsParams> {

    override val function: KClass<VideoIdsParams>? = VideoIdsParams::class

    override val methodName: String
        get() = "batchDownloadVideos"

    override fun invoke(bridgeContext: WebViewHost, value: VideoIdsParams?) {
        val videoIds = value?.videoIds ?: return
        // With no top activity, or no activity found from it, nothing is shown. Otherwise each id
        // is wrapped as a Feed holding only its CommonInfo and turned into a display item, so
        // three ids give a three-item dialog. Null params or a null id list end the call earlier
        // with no reply to the page.
        ActivityTracker.getTopActivity()?.let { topActivity ->
            val fragmentManager = topActivity.findActivity()?.supportFragmentManager ?: return
            // 显示视频更多弹窗
            ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java)
                .showVideoMoreDialog(fragmentManager, VideoMoreDialogArgs(videoIds.map { Feed(commonInfo = CommonInfo(it)).toDisplayItemAt() }, isBatchOperation = true))
        }
    }

}
