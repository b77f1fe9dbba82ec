package compose

import analytics.Event
import app.common3.ActivityTracker
import app.event.EventTracker
import app.ui.context.FragmentModel

/**
 * Adapter that forwards events to the application's analytics layer.
 */
object AnalyticsTracker : EventTracker {
    override fun trackEvent(name: String, params: Map<String, Any>) {
        // Track with current fragment context if available
        val currentActivity = ActivityTracker.currentActivity()
        // Only an activity that is a FragmentModel can supply page context; the `is` test also
        // rejects null.
        if (currentActivity != null && currentActivity is FragmentModel<*>) {
            // Params are copied into a new mutable map, so Event never alters the caller's map.
            val event = Event(name, params.toMutableMap())
            event.trackFromPageHost(currentActivity)
        } else {
            // Fallback to trackWithoutContext when the current Activity is not a page host
            val event = Event(name, params.toMutableMap())
            event.trackWithoutContext()
        }
    }
}
