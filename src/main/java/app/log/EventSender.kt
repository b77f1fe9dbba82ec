/*
 * Defines event and exception reporting hooks; both default to doing nothing.
 */
package app.log

interface EventSender {

    fun sendEvent(event: String, params: Map<String, Any?> = emptyMap(), debug: Boolean = false) {
    }

    fun captureException(tr: Throwable, map: Map<String, Any?>? = null) {
    }
}
