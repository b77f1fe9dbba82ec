/*
 * Reads the capabilities of the active network and reports three flags to the watchdog: internet
 * capability, Wi-Fi transport and cellular transport.
 */
package app.netcheck

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import watchdog.WatchdogApi

/**
 * The watchdog's periodic network check: reads the current connection and reports it.
 */
object NetworkCheck {
    fun check(context: Context?) {
        // With no context or no ConnectivityManager, nothing is reported.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        // With no active network caps is null, and every flag is reported as false rather than the
        // report being skipped.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork)
        WatchdogApi.reportNetworkInfo(
            mutableMapOf(
                "connected" to (caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true),
                "wifi" to (caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true),
                "cellular" to (caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true)
            )
        )
    }
}
