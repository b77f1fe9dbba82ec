// Stand-in for React Native's packager (dev server) settings (react-android 0.76, not served).
package com.facebook.react.packagerconnection

import android.content.Context

open class PackagerConnectionSettings(context: Context) {
    /**
     * Starts empty; React Native supplies a default dev-server host.
     */
    private var host = ""
    val debugServerHost: String get() = host

    fun setDebugServerHost(host: String) {
        this.host = host
    }
}
