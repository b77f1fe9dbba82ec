/*
 * Two flags: refresh on first resume (off by default) and auto-refresh (on).
 */
package app.list

data class RefreshStrategy(
    val refreshOnFirstResume: Boolean = false,
    val autoRefresh: Boolean = true
)
