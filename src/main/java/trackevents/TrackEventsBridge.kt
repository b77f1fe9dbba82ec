/*
 * Turns the trackEvents bridge payload into analytics Events. Each item's params JSON becomes a
 * map, and lists in it are re-encoded as JSON strings. Keys with a dollar sign and null values are
 * dropped, page is added, and generate_ events gain login fields. Every event is tracked against
 * the current activity's event host, and success is answered once, even when nothing was sent.
 */
package trackevents

import app.common3.ActivityTracker
import app.common3.gson
import app.ui.context.findEventHostForActivity
import analytics.Event
import com.pelneren.moss.common.util.ResourceUtils
import app.tracking2.LoginCache
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult
import kotlin.reflect.KClass

class TrackEventsBridge : Bridge<TrackEventsParams> {

    override val methodName: String = "trackEvents"

    override val paramsClass: KClass<TrackEventsParams> get() {
        return TrackEventsParams::class
    }

    override fun onRelease() {
        super.onRelease()
    }

    fun isBlocking(): Boolean {
        return false
    }

    override fun call(context: BridgeContext, params: TrackEventsParams?) {
        params?.events?.takeIf { it.isNotEmpty() }?.forEach { trackEvent ->
            val eventParams = ResourceUtils.safeCall {
                parseParams(trackEvent)
            } ?: mutableMapOf()

            // list values are sent as JSON strings
            eventParams.forEach { entry ->
                if (entry.value is List<*>) {
                    eventParams[entry.key] = ResourceUtils.safeCall {
                        toJson(entry.value)
                    }.orEmpty()
                }
            }

            val eventName = trackEvent.id
            // Example: {"a$b":1,"d":"x"} keeps only d, then gains page.
            val analyticsParams = eventParams
                .filterNot { (key, _) -> key.contains("\$") }
                .filterValues { it != null }
                .toMutableMap()
            // Set after filtering, so it overrides any page sent inside params.
            analyticsParams["page"] = params.page

            // Matches ids containing generate_ anywhere, not only as a prefix.
            if (eventName.contains("generate_")) {
                // Each credential is added only when it is non-null.
                LoginCache.INSTANCE.getCredentials()?.let { (userId, installId) ->
                    if (userId != null) {
                        analyticsParams["function"] = userId
                    }
                    if (installId != null) {
                        analyticsParams["deeplink"] = installId
                    }
                }
            }

            Event(eventName, analyticsParams).trackFromPageHost(
                ActivityTracker.currentActivity()?.findEventHostForActivity()
            )
        }

        context.respond(RNBridgeResult.success())
    }

    private fun parseParams(trackEvent: TrackEventItem): MutableMap<String, Any>? {
        val json = trackEvent.params
        return gson.fromJson(json, Map::class.java) as? MutableMap<String, Any>
    }

    private fun toJson(`object`: Any): String {
        return gson.toJson(`object`)
    }
}
