/*
 * Holds the PageInfo that WebkitModule.configure requires to be set.
 */
package app.webview

data class WebkitInitConfig(
    var debugService: PageInfo? = null
)
