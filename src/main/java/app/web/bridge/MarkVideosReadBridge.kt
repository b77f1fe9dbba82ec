/*
 * Handles the page's markVideosAsRead call by posting a VideosReadEvent on the default EventBus,
 * with nothing sent back.
 */
package app.web.bridge

import app.bridge.MethodCall
import app.bridge.WebViewHost
import app.event.VideosReadEvent
import org.greenrobot.eventbus.EventBus

class MarkVideosReadBridge : MethodCall<Any?> {
    override val methodName: String = "markVideosAsRead"

    override fun invoke(bridgeContext: WebViewHost, params: Any?) {
        EventBus.getDefault().post(VideosReadEvent())
    }
}
