package app.init2

import network.NetworkManager

/**
 * The host the growth SDK reports to, by environment: the release one and the one of the test
 * environments. Both are the app's own API server, whose address the base URL setting holds.
 */
object UdValues {
    fun releaseUd(): String = NetworkManager.baseUrl

    fun defaultUd(): String = NetworkManager.baseUrl
}
