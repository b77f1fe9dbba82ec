/*
 * Adapts the Analytics interface to the shared Event tracker, removing null-valued parameters
 * before each event is handed over.
 */
package app.init2

import analytics.Event
import app.base.Analytics

class EventSenderImpl : Analytics {
    override fun trackEvent(
        event: String,
        params: Map<String, Any?>,
        immediate: Boolean,
    ) {
        Event(event, params.filterValues { it != null }.mapValues { it.value as Any }.toMutableMap()).trackWithoutContext()
    }

    override fun reportError(tr: Throwable, extra: Map<String, Any?>?) {

    }
}
