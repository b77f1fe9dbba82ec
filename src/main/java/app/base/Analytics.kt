/*
 * immediate defaults to false and extra to null, so most calls pass only the event name and its
 * params.
 */
package app.base

/** Event sink of the multiplatform modules; the app's start-up hands in its own. */
interface Analytics {
    fun trackEvent(event: String, params: Map<String, Any?>, immediate: Boolean = false)

    fun reportError(tr: Throwable, extra: Map<String, Any?>? = null)
}
