/*
 * Analytics sink whose error reports and events are silently discarded.
 */
package app.base

class NoopEventSender : Analytics {
    override fun reportError(tr: Throwable, extra: Map<String, Any?>?) {

    }

    override fun trackEvent(event: String, params: Map<String, Any?>, immediate: Boolean) {

    }


}
