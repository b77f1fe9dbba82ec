package app.base

/**
 * Fallback analytics sink that drops every exception and event it receives.
 */
class NoopEventSender : Analytics {
    override fun recordException(tr: Throwable, data: Map<String, Any?>?) {

    }

    override fun logEvent(event: String, params: Map<String, Any?>, isFirebaseEvent: Boolean) {

    }


}
