/*
 * An EventSender that silently discards every event and exception.
 */
package app.log

class NoOpEventSender : EventSender {
    override fun sendEvent(event: String, params: Map<String, Any?>, debug: Boolean) {}
    override fun captureException(tr: Throwable, map: Map<String, Any?>?) {}
}
