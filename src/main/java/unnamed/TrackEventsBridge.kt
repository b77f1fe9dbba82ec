/*
 * Handles the web page's trackEvents bridge call by parsing each event's JSON params into a map
 * and turning list values back into JSON strings. Keys containing "$" and null values are dropped,
 * and the page name is added. Events whose id contains "generate_" also get function and deeplink
 * from the cached login pair, and then each event is tracked against the top activity's event
 * host.
 */
package unnamed

import analytics.Event
import app.bridge.params.JsEventBean
import app.bridge.params.TrackEventsParams
import app.common3.ActivityTracker
import app.common3.getGson
import app.tracking2.LoginCache
import app.ui.context.findEventHostForActivity
import app.bridge.MethodCall
import app.bridge.WebViewHost
import com.pelneren.moss.common.util.runSafely
import kotlin.reflect.KClass

/**
 * trackEvents JS Bridge：上报网页端传入的埋点事件。
 */
internal class TrackEventsBridge(
    val page: String,
) : MethodCall<TrackEventsParams> {

    override val methodName: String = "trackEvents"
    override val function: KClass<TrackEventsParams> = TrackEventsParams::class

    override fun invoke(bridgeContext: WebViewHost, params: TrackEventsParams?) {
        // Null params or an empty event list do nothing.
        params ?: return
        val list = params.events.takeIf { it.isNotEmpty() } ?: return
        for (bean in list) {
            // A parse failure or non-map JSON yields an empty map, so the event is still tracked
            // with only the page field.
            val eventData = runSafely { parseDataMap(bean) } ?: mutableMapOf()
            for ((key, value) in eventData) {
                if (value is List<*>) {
                    eventData[key] = runSafely { value.toJson() } ?: ""
                }
            }
            val eventName = bean.id
            val data = eventData.filter { !it.key.contains("\$") }.filterValues { it != null }.mapValues { it.value as Any }.toMutableMap().apply {
                // This is set after filtering, so it overrides any page key sent by the web page.
                this["page"] = page
            }
            if (bean.id.contains("generate_")) {
                val info = LoginCache.INSTANCE.credentials
                if (info != null) {
                    val function = info.first
                    val deepLink = info.second
                    if (function != null) {
                        data["function"] = function
                    }
                    if (deepLink != null) {
                        data["deeplink"] = deepLink
                    }
                }
            }
            Event(eventName, data).trackFromPageHost(ActivityTracker.getTopActivity()?.findEventHostForActivity())
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseDataMap(bean: JsEventBean): MutableMap<String, Any?>? {
        return (getGson().fromJson(bean.params, Map::class.java) as? MutableMap<String, Any?>)
    }

    private fun Any.toJson() = getGson().toJson(this)

}
