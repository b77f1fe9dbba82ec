/*
 * Both methods default to doing nothing, so a listener overrides only the one it needs.
 */
package app.ui.context

/** Told by [NetworkStateMonitor] when the network becomes usable or is lost (on the main thread). */
interface NetworkListener {
    fun onNetworkAvailable() {}

    fun onNetworkLost() {}
}
