/*
 * Computes both hosts on every read by building a new AppNetworkConfig, so a change to the base
 * URL shows at the next read. The backup host is the primary host itself.
 */
package app.init2

import appenv.AppContext
import network.AppNetworkConfig

/**
 * The hosts the analytics reporter posts to: both are the app's API host, from the base URL
 * setting (read as the network setup reads it, so it holds before the network is set up).
 */
object ServerConfig {
    val primaryHost: String
        get() = AppNetworkConfig(AppContext.get().context()).onlineBaseUrl()

    val backupHost: String
        get() = primaryHost
}
