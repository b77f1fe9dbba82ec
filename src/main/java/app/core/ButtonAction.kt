/*
 * logEvent defaults to a no-op; an implementation overrides it to send events.
 */
package app.core

/** The share engine's event sender (GlobalConfig.eventSender); by default events are dropped. */
interface ButtonAction {
    fun logEvent(name: String, params: Map<String, Any>) {}
}
