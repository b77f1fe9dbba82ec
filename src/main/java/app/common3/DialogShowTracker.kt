/*
 * Keeps one process-wide uptime stamp. Callers refresh it through markShown and others read it;
 * only this object can set it.
 */
package app.common3

/**
 * When a page last put up a dialog of its own (the owner page's more sheet). Written from its
 * caller, which marks each showing.
 */
object DialogShowTracker {
    /** The uptime of the last showing, 0 before any. */
    var lastShownAt: Long = 0L
        private set

    fun markShown() {
        lastShownAt = android.os.SystemClock.uptimeMillis()
    }
}
