package app.init2

import network.NetworkManager

/**
 * The hosts the analytics reporter posts to: both are the app's API host, from the base URL
 * setting that NetworkManager reads.
 */
object ServerConfig {
    val primaryHost: String
        get() = NetworkManager.baseUrl

    val backupHost: String
        get() = NetworkManager.baseUrl
}
