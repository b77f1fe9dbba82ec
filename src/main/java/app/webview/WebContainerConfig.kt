/*
 * Carries the app name and optional custom user-agent strings for a web container.
 */
package app.webview

data class WebContainerConfig(
    val appName: String,
    val customUserAgent: Set<String>? = null
)
