/*
 * Handles "launchDetail" calls by opening the video detail page. It shows the Feed carried in
 * OpenDetailParams and starts from the tracked current activity.
 */
package app.recreate

import annotations.ClaymoreServiceLoader
import app.common3.ActivityTracker
import app.feed3.toDisplayItemAt
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.common.model.event.detail.DetailEventModel
import detail.video.DetailNavigator
import kotlin.reflect.KClass

internal class OpenDetailBridge : NativeBridge<OpenDetailParams> {
    override val paramType: KClass<OpenDetailParams>?
        get() = OpenDetailParams::class

    override val methodName: String
        get() = "launchDetail"

    override fun handle(param: OpenDetailParams?) {
        param?.let {
            // When the params, the feed or the current activity is missing, the method returns
            // silently and no page opens.
            val feed = param.data ?: return
            val detailNavigator = ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java)
            val source = ActivityTracker.currentActivity() ?: return

            // 构造下详情页入参
            val args = DetailArgs(
                    DetailEventModel(""),
                    feed.toDisplayItemAt(),
                    param.eventParams?.fromPage,
            )

            // 打开详情页
            detailNavigator.openVideoDetail(source, args)
        }
    }
}
